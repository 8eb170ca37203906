/*
 * Records a promotion as dismissed by passing it and the persist flag straight to the repository,
 * then reports success.
 */
package com.telvinor.android.domain.promotions.usecase

import com.telvinor.android.commonkotlin.error.CommonError
import com.telvinor.android.commonkotlin.result.TResult
import com.telvinor.android.domain.base.CompletableUseCase
import com.telvinor.android.domain.promotions.model.DismissedPromotion
import com.telvinor.android.domain.promotions.repository.DismissedPromotionsRepository

import javax.inject.Inject

class SetHasDismissedPromotion @Inject constructor(private val promotionDismissedRepository: DismissedPromotionsRepository) :
    CompletableUseCase<SetHasDismissedPromotion.Parameters> {

    override suspend fun execute(params: Parameters): TResult<Unit, CommonError> {
        promotionDismissedRepository.setPromotionDismissed(
            params.dismissedPromotion,
            params.persist
        )
        // There is no error branch, so the result is a success whenever setPromotionDismissed
        // returns without throwing.
        return TResult.Success(Unit)
    }

    /**
     * persist goes to the repository unchanged, and the repository decides what it does.
     */
    data class Parameters(val dismissedPromotion: DismissedPromotion, val persist: Boolean)
}
