/*
 * Reads and writes each restaurant's basket whole, keyed by restaurant id.
 */
package com.telvinor.android.domain.basket.repository

import com.telvinor.android.domain.basket.model.Basket

interface BasketRepository {
    suspend fun getBasket(restaurantId: String): Basket

    suspend fun setBasket(restaurantId: String, basket: Basket)
}
