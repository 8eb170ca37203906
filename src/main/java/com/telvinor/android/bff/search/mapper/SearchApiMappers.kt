// The search answer's mappers as DaggerBffComponent builds them; nothing calls search yet, so they map nothing yet.
package com.telvinor.android.bff.search.mapper

import javax.inject.Inject

class SearchPageApiMapper @Inject constructor(private val restaurantMapper: SearchRestaurantApiMapper, private val dishMapper: DishApiMapper)

class SearchRestaurantApiMapper @Inject constructor(private val cuisineMapper: CuisineApiMapper, private val etaMapper: EtaApiMapper)

class DishApiMapper @Inject constructor(private val etaMapper: EtaApiMapper)

class CuisineApiMapper @Inject constructor()

class EtaApiMapper @Inject constructor()

class SearchTypeApiMapper @Inject constructor()

class OrderModeApiMapper @Inject constructor()
