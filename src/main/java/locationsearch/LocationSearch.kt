package locationsearch

/** The location search, started in [mode]. */
class LocationSearch(val mode: Mode) {
    sealed interface Mode {
        /** Around a point of the delivery area [areaId]. */
        data class Coordinates(val latitude: Double, val longitude: Double, val areaId: String) : Mode
    }
}
