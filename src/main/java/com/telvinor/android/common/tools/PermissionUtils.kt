package com.telvinor.android.common.tools

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

object PermissionUtils {
    private val LOCATION = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    /** True when the app may read the precise or the approximate location. */
    fun isLocationPermissionGranted(context: Context): Boolean =
        LOCATION.any { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    /** True when the location permission is refused and Android no longer asks: only the app's settings can grant it. */
    fun isLocationPermissionDeniedWithDoNotAskAgain(activity: Activity): Boolean =
        !isLocationPermissionGranted(activity) && LOCATION.none { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }
}
