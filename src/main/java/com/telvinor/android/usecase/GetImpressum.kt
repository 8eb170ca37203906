/*
 * Fetches a restaurant's impressum from the restaurant info service, with resultOf turning the
 * call's outcome into a Result.
 */
package com.telvinor.android.usecase

import com.telvinor.android.repositories.impressum.Impressum
import com.telvinor.android.repositories.impressum.ImpressumRequestParameters
import com.telvinor.android.repositories.restaurantinfo.RestaurantInfoService
import com.telvinor.android.repositories.restaurantinfo.resultOf
import com.telvinor.android.util.Result
import javax.inject.Inject

/** Loads a restaurant's impressum. */
class GetImpressum @Inject constructor(private val service: RestaurantInfoService) {
    /**
     * Only restaurantId is taken from the request parameters.
     */
    suspend fun execute(params: ImpressumRequestParameters): Result<Impressum> =
        resultOf { service.getImpressum(params.restaurantId) }
}
