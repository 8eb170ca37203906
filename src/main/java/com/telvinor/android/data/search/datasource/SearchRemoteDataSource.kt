package com.telvinor.android.data.search.datasource

import com.telvinor.android.core.restaurantlist.RestaurantListCard

/** Dish and restaurant search over the BFF. */
interface SearchRemoteDataSource {
    /** The restaurants matching [query] (all of them for a blank one) that serve [orderMode] ("delivery" or "pickup"; null: any). */
    suspend fun searchRestaurants(query: String, orderMode: String?): List<RestaurantListCard.Restaurant>
}
