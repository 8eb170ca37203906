package com.telvinor.android.optimizely.usecase

import com.telvinor.android.commonkotlin.result.TResult
import com.telvinor.android.commonkotlin.result.success
import com.telvinor.android.optimizely.feature.FeatureManager
import javax.inject.Inject

/** Whether the user confirms their age before age-restricted products are sold to them. */
class IsAgeVerificationEnabled @Inject constructor(private val featureManager: FeatureManager) {
    fun execute(): TResult<Boolean, Nothing> = success(featureManager.isFeatureEnabled(KEY))

    companion object {
        const val KEY = "age_verification"
    }
}
