/*
 * Builds the map-validation screen from launch extras. The arguments getter reads coordinates,
 * zoom, the pinned point, flags, map type, geocoding settings and an optional consumer address
 * from the intent. Where no coordinates are given, it falls back to the injected default location.
 * onCreate enables edge-to-edge drawing, then sets Compose content that wraps MapValidationScreen
 * in the app theme and a full-height Surface padded by safe-drawing insets. The injected provider
 * must be assigned before arguments is first read, because the getter dereferences it.
 */
package com.renvalio.location.mapvalidation

import address.ConsumerAddress
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material.Surface
import androidx.compose.ui.Modifier
import androidx.core.content.IntentCompat
import com.google.maps.android.compose.MapType
import com.renvalio.location.mapvalidation.composable.MapValidationScreen
import contract.MapValidationContract.MapValidationArgs
import dagger.hilt.android.AndroidEntryPoint
import design.DesignTokens
import geocoding.GeocodingConfig
import geocoding.GeocodingMethod
import geocoding.GeocodingProvider
import javax.inject.Inject
import theme.AppTheme

@AndroidEntryPoint(BaseMapValidationActivity::class)
class MapValidationActivity : Hilt_MapValidationActivity() {

    /**
     * Supplies the fallback centre used when the intent carries no address latitude or longitude.
     */
    @Inject
    lateinit var defaultMapLocationProvider: MapLocationProvider

    /**
     * Recomputed from the intent on every read, so each access builds a fresh MapValidationArgs,
     * and the values passed by the launcher are never cached here.
     */
    private val arguments: MapValidationArgs
        get() {
            val defaultLatitude = defaultMapLocationProvider.get().latitude
            val latitude = intent.getDoubleExtra("address_latitude", defaultLatitude)
            val defaultLongitude = defaultMapLocationProvider.get().longitude
            val longitude = intent.getDoubleExtra("address_longitude", defaultLongitude)
            val zoom = intent.getFloatExtra("zoom_level", 18.0f)
            // Absent pinned coordinates arrive as 0.0, not null.
            val pinnedLatitude = intent.getDoubleExtra("pinned_latitude", 0.0)
            val pinnedLongitude = intent.getDoubleExtra("pinned_longitude", 0.0)
            val shouldShowSkip = intent.getBooleanExtra("should_show_skip", false)
            val shouldUpdateRecentSearch =
                intent.getBooleanExtra("should_update_recent_search", false)
            // Road mode is the default: a missing extra gives NORMAL, and only an explicit false
            // gives HYBRID.
            val initialMapType = if (intent.getBooleanExtra("use_road_mode", true)) {
                MapType.NORMAL
            } else {
                MapType.HYBRID
            }
            // Each geocoding field is null when its extra is absent. A present string must exactly
            // match an enum constant name, because valueOf throws IllegalArgumentException
            // otherwise.
            val geocodingConfig = GeocodingConfig(
                provider = intent.getStringExtra("geocoding_provider")?.let {
                    GeocodingProvider.valueOf(it)
                },
                method = intent.getStringExtra("geocoding_method")?.let {
                    GeocodingMethod.valueOf(it)
                }
            )

            val consumerAddress =
                IntentCompat.getParcelableExtra(intent, "consumer_address", ConsumerAddress::class.java)

            return MapValidationArgs(
                latitude = latitude,
                longitude = longitude,
                zoom = zoom,
                consumerAddress = consumerAddress,
                pinnedLatitude = pinnedLatitude,
                pinnedLongitude = pinnedLongitude,
                initialMapType = initialMapType,
                geocodingConfig = geocodingConfig,
                shouldShowSkip = shouldShowSkip,
                shouldUpdateRecentSearch = shouldUpdateRecentSearch,
            )
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        setContent {
            AppTheme(true) {
                Surface(
                    modifier = Modifier
                        .fillMaxHeight()
                        .background(DesignTokens.colors.background)
                        .windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Bottom)),
                ) {
                    // Reads arguments inside the composition, so the getter and both provider
                    // lookups run again whenever this block recomposes.
                    MapValidationScreen(
                        arguments = arguments
                    )
                }
            }
        }
    }
}
