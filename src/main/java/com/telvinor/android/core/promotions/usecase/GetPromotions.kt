/*
 * Fetches the promotion campaigns. Any thrown exception, network or otherwise, is returned as
 * CommonError.ConnectionError.
 */
package com.telvinor.android.core.promotions.usecase

import com.telvinor.android.commonkotlin.error.CommonError
import com.telvinor.android.commonkotlin.result.TResult
import com.telvinor.android.domain.promotions.model.PromotionsDomainModel
import javax.inject.Inject

class GetPromotions @Inject constructor(private val service: PromotionsService) {
    suspend fun execute(): TResult<PromotionsDomainModel, CommonError> = try {
        TResult.Success(service.getCampaigns())
    } catch (e: Exception) {
        TResult.Error(CommonError.ConnectionError(e))
    }
}
