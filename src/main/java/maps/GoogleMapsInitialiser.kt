package maps

import android.app.Application
import com.google.android.gms.maps.MapsInitializer
import coroutines.CoroutineDispatchers
import kotlinx.coroutines.withContext
import mobileservices.MobileServicesChecker

/** Loads the Maps SDK ahead of the first map, where Play services are there. */
class GoogleMapsInitialiser(
    private val mobileServicesChecker: MobileServicesChecker,
    private val application: Application,
    private val dispatchers: CoroutineDispatchers,
) {
    suspend fun initialise() = withContext(dispatchers.main) {
        if (mobileServicesChecker.isAvailable()) MapsInitializer.initialize(application)
    }
}
