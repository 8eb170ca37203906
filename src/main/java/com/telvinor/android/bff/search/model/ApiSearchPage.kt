// The BFF's answer to a restaurant search.
package com.telvinor.android.bff.search.model

data class ApiSearchPage(val restaurants: List<ApiSearchRestaurant> = emptyList())

data class ApiSearchRestaurant(val id: String, val name: String, val cuisines: List<ApiCuisine> = emptyList())

data class ApiCuisine(val name: String)
