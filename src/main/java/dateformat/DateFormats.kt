// The text forms the Gson java.time converters write and read (ISO-8601).
package dateformat

import java.time.format.DateTimeFormatter

/**
 * ISO_INSTANT always writes the instant in UTC, ending in Z.
 */
object InstantFormat {
    fun formatter(): DateTimeFormatter = DateTimeFormatter.ISO_INSTANT
}

object LocalDateFormat {
    fun formatter(): DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE
}

object LocalDateTimeFormat {
    fun formatter(): DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE_TIME
}

object LocalTimeFormat {
    fun formatter(): DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_TIME
}

/**
 * This format and the next one need an offset such as +01:00 in the text; the local formats above
 * read and write none.
 */
object OffsetDateTimeFormat {
    fun formatter(): DateTimeFormatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME
}

object OffsetTimeFormat {
    fun formatter(): DateTimeFormatter = DateTimeFormatter.ISO_OFFSET_TIME
}

/**
 * Writes the offset and, for region zones, the zone id in square brackets after it.
 */
object ZonedDateTimeFormat {
    fun formatter(): DateTimeFormatter = DateTimeFormatter.ISO_ZONED_DATE_TIME
}
