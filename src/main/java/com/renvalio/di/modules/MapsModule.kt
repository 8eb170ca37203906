/*
 * Provides the Google Maps initialiser, built from the mobile-services checker, the application
 * and the coroutine dispatchers.
 */
package com.renvalio.di.modules

import android.app.Application
import coroutines.CoroutineDispatchers
import maps.GoogleMapsInitialiser
import mobileservices.MobileServicesChecker

class MapsModule {
    internal fun providesGoogleMapsInitialiser(
        mobileServicesChecker: MobileServicesChecker,
        application: Application,
        dispatchers: CoroutineDispatchers,
    ): GoogleMapsInitialiser = GoogleMapsInitialiser(mobileServicesChecker, application, dispatchers)
}
