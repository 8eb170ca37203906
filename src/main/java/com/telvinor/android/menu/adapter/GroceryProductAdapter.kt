/*
 * Reuses the base adapter's rows and add button and changes only the row tap, which hands the
 * tapped group to the additional-information callback.
 */
package com.telvinor.android.menu.adapter

import com.telvinor.android.domain.basket.model.Product
import com.telvinor.android.domain.config.model.Language
import com.telvinor.android.domain.country.model.Country
import com.telvinor.android.domain.menu.model.ProductGroup
import com.telvinor.android.domain.servertime.repository.ServerTimeRepository
import com.telvinor.android.menu.uimodel.ProductState

/** A grocery store's products; a tap opens the item's details. */
class GroceryProductAdapter(
    val orderMode: String,
    country: Country,
    val language: Language,
    addToBasket: (Product, Int) -> Unit,
    val openChangeProductDialog: (String) -> Unit,
    private val openAdditionalInformationBottomSheet: (ProductGroup) -> Unit,
    val openProdcutDetailsDialog: (String) -> Unit,
    productState: ProductState,
    val serverTimeRepository: ServerTimeRepository,
) : BaseProductAdapter(country, addToBasket, productState) {
    /**
     * The position is ignored; the whole group, with all its sizes, goes to the callback.
     */
    override fun onProductClicked(position: Int, productGroup: ProductGroup) = openAdditionalInformationBottomSheet(productGroup)
}
