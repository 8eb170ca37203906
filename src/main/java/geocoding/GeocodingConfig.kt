package geocoding

/** Who turns the pin into an address. */
enum class GeocodingProvider { GOOGLE, INTERNAL }

/** What the address is found from: the pin's coordinates or the searched place. */
enum class GeocodingMethod { COORDINATES, PLACE }

/** The geocoding the caller asks for; null parts are left to the screen. */
data class GeocodingConfig(val provider: GeocodingProvider?, val method: GeocodingMethod?)
