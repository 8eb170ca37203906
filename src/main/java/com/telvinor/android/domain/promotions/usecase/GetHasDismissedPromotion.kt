/*
 * Reports whether the promotion for a content id counts as dismissed, after first clearing stored
 * dismissals once that content's reset timestamp has passed, and wraps the answer in a success
 * result.
 */
package com.telvinor.android.domain.promotions.usecase

import com.telvinor.android.commonkotlin.error.CommonError
import com.telvinor.android.commonkotlin.result.TResult
import com.telvinor.android.domain.base.ResultUseCase
import com.telvinor.android.domain.promotions.repository.DismissedPromotionsRepository

import javax.inject.Inject

class GetHasDismissedPromotion @Inject constructor(private val dismissedPromotionsRepository: DismissedPromotionsRepository) :
    ResultUseCase<GetHasDismissedPromotion.Parameters, Boolean> {

    override suspend fun execute(params: Parameters): TResult<Boolean, CommonError> {
        // If there's a promotion reset timestamp and the current time is bigger then get rid of dismissed promotions
        val resetTimestamp =
            dismissedPromotionsRepository.getPromotionResetTimestamp(params.contentId)
        // Null and 0 both mean no reset; a stored 1000 checked at time 2000 triggers clearAll,
        // which empties dismissals for every content id, not just this one.
        if (resetTimestamp != null && resetTimestamp < System.currentTimeMillis() && resetTimestamp != 0L) {
            dismissedPromotionsRepository.clearAll()
        }

        return TResult.Success(dismissedPromotionsRepository.getPromotionDismissed(params.contentId))
    }

    data class Parameters(val contentId: String)
}
