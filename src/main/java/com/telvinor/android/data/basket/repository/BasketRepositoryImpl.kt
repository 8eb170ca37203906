/*
 * Converts the menu server's basket of dishes with quantities to and from the domain basket's flat
 * product list.
 */
package com.telvinor.android.data.basket.repository

import com.renvalio.menu.basket.BasketService
import com.renvalio.menu.basket.ProductsRequest
import com.telvinor.android.domain.basket.model.Basket
import com.telvinor.android.domain.basket.model.Product
import com.telvinor.android.domain.basket.repository.BasketRepository
import javax.inject.Inject

/** The menu server's current basket, which holds the selected restaurant's products; one [Product] per item. */
class BasketRepositoryImpl @Inject constructor(private val basketService: BasketService) : BasketRepository {

    /**
     * Dishes A×2 and B×1 give [A, A, B]; a quantity of 0 adds nothing.
     */
    override suspend fun getBasket(restaurantId: String): Basket =
        Basket(basketService.getBasket().dishes.flatMap { dish -> List(dish.quantity) { Product(dish.productId) } }.toMutableList())

    override suspend fun setBasket(restaurantId: String, basket: Basket) {
        // Fetches the basket only to learn its id, then sends counts per product id: [A, A, B]
        // becomes {A=2, B=1}.
        basketService.setProducts(basketService.getBasket().id, ProductsRequest(basket.products.groupingBy { it.id }.eachCount()))
    }
}
