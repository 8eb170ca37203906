package mobileservices

import android.app.Application
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailabilityLight

/** Whether Google Play services can be used on this device. */
class MobileServicesChecker(private val application: Application) {
    fun isAvailable(): Boolean =
        GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(application) == ConnectionResult.SUCCESS
}
