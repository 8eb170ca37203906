/*
 * Gives the map's starting point as a Location built from a fixed table of latitude and longitude
 * pairs. The table is keyed by the injected country code, with the GB entry used for any code it
 * lacks.
 */
package com.renvalio.location.mapvalidation

import android.location.Location
import appconfig.CountryCode
import javax.inject.Inject

/** Where the map opens when no address is given: the capital of the country the app runs in. */
class MapLocationProvider @Inject constructor(private val countryCode: CountryCode) {
    fun get(): Location = Location("default").apply {
        // FR gives (48.8566, 2.3522), while a code missing from the table gives GB's (51.5074,
        // -0.1278). getValue cannot throw, because GB is in the table.
        val (lat, lng) = CAPITALS[countryCode] ?: CAPITALS.getValue(CountryCode.GB)
        latitude = lat
        longitude = lng
    }

    private companion object {
        /**
         * Each value is a (latitude, longitude) pair in degrees; southern latitudes and western
         * longitudes are negative.
         */
        val CAPITALS = mapOf(
            CountryCode.AT to (48.2082 to 16.3738), CountryCode.AU to (-35.2809 to 149.1300), CountryCode.BE to (50.8503 to 4.3517),
            CountryCode.BG to (42.6977 to 23.3219), CountryCode.CA to (45.4215 to -75.6972), CountryCode.CH to (46.9480 to 7.4474),
            CountryCode.DE to (52.5200 to 13.4050), CountryCode.DK to (55.6761 to 12.5683), CountryCode.ES to (40.4168 to -3.7038),
            CountryCode.FR to (48.8566 to 2.3522), CountryCode.GB to (51.5074 to -0.1278), CountryCode.IE to (53.3498 to -6.2603),
            CountryCode.IL to (31.7683 to 35.2137), CountryCode.IT to (41.9028 to 12.4964), CountryCode.LU to (49.6116 to 6.1319),
            CountryCode.NL to (52.3676 to 4.9041), CountryCode.NO to (59.9139 to 10.7522), CountryCode.NZ to (-41.2865 to 174.7762),
            CountryCode.PL to (52.2297 to 21.0122), CountryCode.SK to (48.1486 to 17.1077),
        )
    }
}
