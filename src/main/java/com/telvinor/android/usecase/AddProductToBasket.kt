package com.telvinor.android.usecase

import com.telvinor.android.domain.basket.model.Basket
import com.telvinor.android.domain.basket.model.Product
import javax.inject.Inject

/** Adds [Parameters.quantity] items of a product to a basket, which holds one [Product] per item. */
class AddProductToBasket @Inject constructor() {
    data class Parameters(val basket: Basket, val product: Product, val quantity: Int)

    fun execute(params: Parameters): Basket =
        Basket((params.basket.products + List(params.quantity) { params.product }).toMutableList())
}
