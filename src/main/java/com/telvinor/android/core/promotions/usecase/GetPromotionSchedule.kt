/*
 * Fetches the happy-hours schedule and checks the device clock against each window. Any failure is
 * reported as a connection error.
 */
package com.telvinor.android.core.promotions.usecase

import com.telvinor.android.commonkotlin.error.CommonError
import com.telvinor.android.commonkotlin.result.TResult
import javax.inject.Inject

/** Whether now is inside one of the promotions' happy-hours windows. */
class GetPromotionSchedule @Inject constructor(private val service: PromotionsService) {
    suspend fun execute(): TResult<Boolean, CommonError> = try {
        val now = System.currentTimeMillis()
        // Windows are half-open: with from 1000 and to 2000, now 1999 is inside but 2000 is not.
        TResult.Success(service.getSchedule().windows.any { now >= it.from && now < it.to })
    } catch (e: Exception) {
        TResult.Error(CommonError.ConnectionError(e))
    }
}
