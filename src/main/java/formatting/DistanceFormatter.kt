package formatting

import java.util.Locale

/** Formats distances in kilometres, or in miles where the country uses them. */
class DistanceFormatter(private val useMiles: Boolean) {
    fun format(meters: Double): String =
        if (useMiles) String.format(Locale.ROOT, "%.1f mi", meters / 1609.344)
        else String.format(Locale.ROOT, "%.1f km", meters / 1000)
}
