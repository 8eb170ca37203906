package com.telvinor.android.domain.restaurant.repository

import com.telvinor.android.domain.restaurant.model.DeliveryType

data class Restaurant(val id: String, val deliveryType: DeliveryType)

interface RestaurantRepository {
    suspend fun getRestaurant(restaurantId: String, orderMode: String?): Restaurant
}
