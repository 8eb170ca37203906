package com.telvinor.android.optimizely.usecase

import com.telvinor.android.commonkotlin.result.TResult
import com.telvinor.android.commonkotlin.result.success
import com.telvinor.android.optimizely.feature.FeatureManager
import javax.inject.Inject

/** Whether a guest who ordered is offered to create an account (the A/B test's variant). */
class CreateAccountDialogAbTest @Inject constructor(private val featureManager: FeatureManager) {
    fun execute(): TResult<Boolean, Nothing> = success(featureManager.isFeatureEnabled(KEY))

    companion object {
        const val KEY = "create_account_dialog"
    }
}
