// The search answer's mappers as DaggerBffComponent builds them; only the restaurant search is called yet, so the dish and search-type mappers map nothing yet.
package com.telvinor.android.bff.search.mapper

import com.telvinor.android.bff.search.model.ApiCuisine
import com.telvinor.android.bff.search.model.ApiSearchPage
import com.telvinor.android.bff.search.model.ApiSearchRestaurant
import com.telvinor.android.core.restaurantlist.RestaurantListCard
import javax.inject.Inject

class SearchPageApiMapper @Inject constructor(private val restaurantMapper: SearchRestaurantApiMapper, private val dishMapper: DishApiMapper) {
    fun mapRestaurants(page: ApiSearchPage) = page.restaurants.map(restaurantMapper::map)
}

class SearchRestaurantApiMapper @Inject constructor(private val cuisineMapper: CuisineApiMapper, private val etaMapper: EtaApiMapper) {
    fun map(restaurant: ApiSearchRestaurant) =
        RestaurantListCard.Restaurant(restaurant.id, restaurant.name, restaurant.cuisines.map(cuisineMapper::map))
}

class DishApiMapper @Inject constructor(private val etaMapper: EtaApiMapper)

class CuisineApiMapper @Inject constructor() {
    fun map(cuisine: ApiCuisine) = cuisine.name
}

class EtaApiMapper @Inject constructor()

class SearchTypeApiMapper @Inject constructor()

/** The app's order mode ("delivery", "pickup") as the BFF names it. */
class OrderModeApiMapper @Inject constructor() {
    fun map(orderMode: String) = orderMode.uppercase()
}
