package com.telvinor.android.optimizely.feature

/** The app's feature flags, by key. */
fun interface FeatureManager {
    fun isFeatureEnabled(key: String): Boolean
}
