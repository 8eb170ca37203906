/*
 * Stores a basket for the selected restaurant. The restaurant is looked up first, and the basket
 * is written under its id, replacing whatever basket was stored for that restaurant before.
 */
package com.telvinor.android.domain.basket.usecase

import com.telvinor.android.commonkotlin.error.CommonError
import com.telvinor.android.commonkotlin.result.TResult
import com.telvinor.android.commonkotlin.result.completed
import com.telvinor.android.commonkotlin.result.error
import com.telvinor.android.domain.base.CompletableUseCase
import com.telvinor.android.domain.basket.model.Basket
import com.telvinor.android.domain.basket.repository.BasketRepository
import com.telvinor.android.domain.restaurant.repository.RestaurantRepository
import javax.inject.Inject

/** Stores the selected restaurant's basket. */
class SetBasket @Inject constructor(
    private val restaurantRepository: RestaurantRepository,
    private val basketRepository: BasketRepository,
) : CompletableUseCase<SetBasket.Parameters> {

    data class Parameters(val basket: Basket)

    override suspend fun execute(params: Parameters): TResult<Unit, CommonError> {
        /**
         * With no selected restaurant, nothing is written and NoRestaurantSelected is returned.
         */
        val restaurantId = restaurantRepository.getSelectedRestaurantId() ?: return error(CommonError.NoRestaurantSelected)
        /**
         * Unlike GetBasket, an exception thrown by this write reaches the caller instead of
         * becoming an error result.
         */
        basketRepository.setBasket(restaurantId, params.basket)
        return completed()
    }
}
