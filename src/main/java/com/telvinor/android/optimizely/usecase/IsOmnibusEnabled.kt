package com.telvinor.android.optimizely.usecase

import com.telvinor.android.commonkotlin.result.TResult
import com.telvinor.android.commonkotlin.result.success
import com.telvinor.android.optimizely.feature.FeatureManager
import javax.inject.Inject

/** Whether the EU omnibus texts (such as a restaurant's trader status) are shown. */
class IsOmnibusEnabled @Inject constructor(private val featureManager: FeatureManager) {
    fun execute(): TResult<Boolean, Nothing> = success(featureManager.isFeatureEnabled(KEY))

    companion object {
        const val KEY = "omnibus"
    }
}
