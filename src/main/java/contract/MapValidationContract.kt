package contract

import address.ConsumerAddress
import com.google.maps.android.compose.MapType
import geocoding.GeocodingConfig

object MapValidationContract {
    /** What the map pin screen shows: the address's point, the pin already placed (0.0 when none), and its options. */
    data class MapValidationArgs(
        val latitude: Double,
        val longitude: Double,
        val zoom: Float,
        val consumerAddress: ConsumerAddress?,
        val pinnedLatitude: Double,
        val pinnedLongitude: Double,
        val initialMapType: MapType,
        val geocodingConfig: GeocodingConfig,
        val shouldShowSkip: Boolean,
        val shouldUpdateRecentSearch: Boolean,
    )
}
