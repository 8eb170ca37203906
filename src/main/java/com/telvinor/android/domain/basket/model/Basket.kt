package com.telvinor.android.domain.basket.model

import com.telvinor.android.domain.menu.model.Addition
import com.telvinor.android.domain.menu.model.ProductGroup
import com.telvinor.android.domain.menu.model.ProductSize
import com.telvinor.android.domain.paymentmethod.model.PaymentComposition
import java.math.BigDecimal

/** The basket of one restaurant: one [Product] for each item ordered. */
data class Basket(val products: MutableList<Product>)

/** An item in the basket: the id of its menu size and the additions chosen for it. */
data class Product(val id: String, val selectedChoices: List<SelectedChoice> = emptyList())

data class SelectedChoice(val choiceId: String)

/** A basket item resolved against the menu. */
data class BasketProduct(val productGroup: ProductGroup, val size: ProductSize, val additions: Set<Addition>)

/** The basket priced for checkout, with how it is paid. */
data class BasketDetails(
    val subtotal: BigDecimal,
    val deliveryFee: BigDecimal,
    val subtotalIncludingFees: BigDecimal,
    val paymentComposition: PaymentComposition,
)
