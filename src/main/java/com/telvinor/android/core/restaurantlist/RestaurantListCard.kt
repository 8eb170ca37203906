package com.telvinor.android.core.restaurantlist

/** A card in the restaurant list. */
sealed class RestaurantListCard {
    data class Restaurant(val id: String, val name: String, val cuisines: List<String>) : RestaurantListCard()
}
