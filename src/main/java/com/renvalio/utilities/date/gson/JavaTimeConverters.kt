/*
 * Registers the seven java.time converters on the GsonBuilder the app's Gson is built from.
 */
package com.renvalio.utilities.date.gson

import com.google.gson.GsonBuilder
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.OffsetDateTime
import java.time.OffsetTime
import java.time.ZonedDateTime

/**
 * Each of the seven classes gets its own adapter because Gson matches registerTypeAdapter on the
 * exact declared type. A java.time type not listed here is left to Gson's default handling. The
 * same builder is returned, so this must run before create(); a Gson already built is not changed.
 */
fun GsonBuilder.registerJavaTimeConverters(): GsonBuilder = this
    .registerTypeAdapter(Instant::class.java, InstantConverter())
    .registerTypeAdapter(LocalDate::class.java, LocalDateConverter())
    .registerTypeAdapter(LocalDateTime::class.java, LocalDateTimeConverter())
    .registerTypeAdapter(LocalTime::class.java, LocalTimeConverter())
    .registerTypeAdapter(OffsetDateTime::class.java, OffsetDateTimeConverter())
    .registerTypeAdapter(OffsetTime::class.java, OffsetTimeConverter())
    .registerTypeAdapter(ZonedDateTime::class.java, ZonedDateTimeConverter())
