package com.telvinor.android.usecase

import com.telvinor.android.commonkotlin.error.CommonError
import com.telvinor.android.commonkotlin.result.TResult
import com.telvinor.android.commonkotlin.result.error
import com.telvinor.android.commonkotlin.result.success
import com.telvinor.android.domain.restaurant.repository.Restaurant
import com.telvinor.android.domain.restaurant.repository.RestaurantRepository
import javax.inject.Inject

class GetMenuAndRestaurant @Inject constructor(private val restaurantRepository: RestaurantRepository) {
    data class Parameters(val restaurantId: String, val orderMode: String?)

    data class MenuAndRestaurant(val restaurant: Restaurant)

    suspend fun execute(params: Parameters): TResult<MenuAndRestaurant, CommonError> = try {
        success(MenuAndRestaurant(restaurantRepository.getRestaurant(params.restaurantId, params.orderMode)))
    } catch (e: Exception) {
        error(CommonError.Other(e))
    }
}
