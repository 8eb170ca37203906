package com.telvinor.android.menu.adapter

import android.widget.ImageView
import com.telvinor.android.domain.basket.model.Product
import com.telvinor.android.domain.config.model.Language
import com.telvinor.android.domain.country.model.Country
import com.telvinor.android.domain.menu.model.ProductGroup
import com.telvinor.android.domain.servertime.repository.ServerTimeRepository
import com.telvinor.android.menu.uimodel.ProductState

/**
 * A restaurant's products. A tap opens the product (keeping it as the expanded one) and reports
 * it with [onProductClicked]: use the event callback, position, analytics id, group, size layout
 * used, quantity layout used, open the product detail.
 */
class RestaurantProductAdapter(
    val orderMode: String,
    country: Country,
    val language: Language,
    val openFoodInfomormationBottomSheet: (ProductGroup, ImageView) -> Unit,
    addToBasket: (Product, Int) -> Unit,
    val openAdditionalInformationBottomSheet: (ProductGroup) -> Unit,
    val openProdcutDetailsDialog: (String) -> Unit,
    private val onProductClicked: (Boolean, Int, String, ProductGroup, Boolean, Boolean, Boolean) -> Unit,
    val onProductExpandClicked: (Int) -> Unit,
    productState: ProductState,
    val serverTimeRepository: ServerTimeRepository,
    private val showGroceryDetails: Boolean,
) : BaseProductAdapter(country, addToBasket, productState) {
    override fun onProductClicked(position: Int, productGroup: ProductGroup) {
        if (showGroceryDetails) return openAdditionalInformationBottomSheet(productGroup)
        productState.expandedProductId = productGroup.id
        onProductClicked(true, position, productGroup.id, productGroup, productGroup.sizes.size > 1, false, true)
    }
}
