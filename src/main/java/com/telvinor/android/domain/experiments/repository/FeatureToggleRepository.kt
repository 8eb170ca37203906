package com.telvinor.android.domain.experiments.repository

/** The app's feature toggles. */
interface FeatureToggleRepository {
    val paymentsHubEnabled: Boolean
    val magnesDataCollectionEnabled: Boolean
}
