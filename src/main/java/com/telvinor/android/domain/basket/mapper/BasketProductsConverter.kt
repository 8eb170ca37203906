/*
 * Turns a menu-resolved basket item back into a stored Product, using the size's id as the product
 * id and each addition's id as a SelectedChoice.
 */
package com.telvinor.android.domain.basket.mapper

import com.telvinor.android.domain.basket.model.BasketProduct
import com.telvinor.android.domain.basket.model.Product
import com.telvinor.android.domain.basket.model.SelectedChoice

object BasketProductsConverter {
    fun convertCartProduct(basketProduct: BasketProduct): Product? =
        Product(basketProduct.size.id, basketProduct.additions.map { SelectedChoice(it.id) })
}
