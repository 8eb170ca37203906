/*
 * Fetches a restaurant's hygiene rating from the restaurant info service, with resultOf turning
 * the call's outcome into a Result.
 */
package com.telvinor.android.usecase

import com.telvinor.android.domain.hygienerating.model.HygieneRatingDomainModel
import com.telvinor.android.repositories.restaurantinfo.RestaurantInfoService
import com.telvinor.android.repositories.restaurantinfo.resultOf
import com.telvinor.android.util.Result
import javax.inject.Inject

/** Loads a restaurant's hygiene rating. */
class GetHygieneRating @Inject constructor(private val service: RestaurantInfoService) {
    /**
     * Only restaurantId is sent to the service.
     */
    suspend fun execute(params: Parameters): Result<HygieneRatingDomainModel> =
        resultOf { service.getHygieneRating(params.restaurantId) }

    data class Parameters(val restaurantId: String)
}
