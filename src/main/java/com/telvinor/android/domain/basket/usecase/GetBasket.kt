/*
 * Returns the products in the selected restaurant's basket. It first asks RestaurantRepository for
 * the selected restaurant, then reads that restaurant's basket from BasketRepository. A missing
 * selection and a failed read each give a different error.
 */
package com.telvinor.android.domain.basket.usecase

import com.telvinor.android.commonkotlin.error.CommonError
import com.telvinor.android.commonkotlin.result.TResult
import com.telvinor.android.commonkotlin.result.error
import com.telvinor.android.commonkotlin.result.success
import com.telvinor.android.domain.base.NoParamsResultUseCase
import com.telvinor.android.domain.basket.model.Product
import com.telvinor.android.domain.basket.repository.BasketRepository
import com.telvinor.android.domain.restaurant.repository.RestaurantRepository
import javax.inject.Inject

/** The products in the selected restaurant's basket; a failed read is an error. */
class GetBasket @Inject constructor(
    private val restaurantRepository: RestaurantRepository,
    private val basketRepository: BasketRepository,
) : NoParamsResultUseCase<List<Product>, CommonError> {

    override suspend fun execute(): TResult<List<Product>, CommonError> {
        // With no selected restaurant, the basket repository is never called.
        val restaurantId = restaurantRepository.getSelectedRestaurantId() ?: return error(CommonError.NoRestaurantSelected)
        return try {
            success(basketRepository.getBasket(restaurantId).products)
        } catch (e: Exception) {
            // Any exception from the read is wrapped as CommonError.Other, so callers get a result
            // rather than a throw.
            error(CommonError.Other(e))
        }
    }
}
