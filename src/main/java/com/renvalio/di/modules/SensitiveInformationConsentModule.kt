/*
 * Builds the sensitive-information consent delegate from the data store, the consent feature and
 * the coroutine dispatchers, passed in that order; each call makes a new delegate.
 */
package com.renvalio.di.modules

import consent.SensitiveInformationConsentDelegate

import com.renvalio.app.prefs.RenvaLioDataStore
import com.renvalio.experiment.fullstack.SensitiveInformationConsentFeature

import coroutines.CoroutineDispatchers

class SensitiveInformationConsentModule {
    internal fun providesSensitiveInformationConsentDelegate(
        renvaLioDataStore: RenvaLioDataStore,
        sensitiveInformationConsentFeature: SensitiveInformationConsentFeature,
        dispatchers: CoroutineDispatchers,
    ) = SensitiveInformationConsentDelegate(
        renvaLioDataStore,
        sensitiveInformationConsentFeature,
        dispatchers
    )
}
