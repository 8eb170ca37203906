/*
 * Checks the Gson adapters that registerJavaTimeConverters adds for seven java.time types. Each
 * value is written to JSON and must parse back equal, and a string that is not a date must fail
 * with DateTimeParseException. A LocalDate must be written as a plain ISO date string, and a JSON
 * object where a string is expected must throw UnsupportedOperationException.
 */
package com.renvalio.utilities

import com.google.gson.GsonBuilder
import com.renvalio.utilities.date.gson.registerJavaTimeConverters
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.OffsetDateTime
import java.time.OffsetTime
import java.time.ZonedDateTime
import java.time.format.DateTimeParseException

class JavaTimeConvertersTest {
    private val gson = GsonBuilder().registerJavaTimeConverters().create()

    @Test fun eachTypeRoundTripsAndRejectsBadText() {
        val values = listOf(
            Instant.parse("2026-03-01T10:15:30Z"), LocalDate.of(2026, 3, 1), LocalDateTime.of(2026, 3, 1, 10, 15),
            LocalTime.of(10, 15, 30), OffsetDateTime.parse("2026-03-01T10:15:30+01:00"), OffsetTime.parse("10:15:30+01:00"),
            ZonedDateTime.parse("2026-03-01T10:15:30+01:00[Europe/Paris]"),
        )
        for (value in values) {
            val json = gson.toJson(value)
            assertEquals(value, gson.fromJson(json, value.javaClass))
            // The bad input is still a valid JSON string, so the exception asserted here comes
            // from date parsing, not from Gson's JSON reader.
            assertThrows(DateTimeParseException::class.java) { gson.fromJson("\"not a date\"", value.javaClass) }
        }
        assertEquals("\"2026-03-01\"", gson.toJson(LocalDate.of(2026, 3, 1)))
        assertThrows(UnsupportedOperationException::class.java) { gson.fromJson("{}", LocalDate::class.java) }
    }
}
