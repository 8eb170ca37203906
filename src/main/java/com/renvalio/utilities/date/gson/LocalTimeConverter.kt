/*
 * Gson adapter pair for LocalTime in which LocalTimeFormat's formatter is shared by both
 * directions, so stored strings round-trip through one pattern.
 */
package com.renvalio.utilities.date.gson

import dateformat.LocalTimeFormat
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type
import java.time.LocalTime

/**
 * Convert a LocalTime to a JSON String (serialization) or vice versa (deserialization)
 */
class LocalTimeConverter : JsonSerializer<LocalTime>, JsonDeserializer<LocalTime> {
    /**
     * Only the time of day is written, because the source value has no date or offset.
     */
    override fun serialize(
        src: LocalTime,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement =
        JsonPrimitive(LocalTimeFormat.formatter().format(src))

    /**
     * asString fails on JSON objects or arrays, and text without resolvable time fields makes
     * parse throw DateTimeParseException.
     */
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): LocalTime =
        LocalTimeFormat.formatter().parse(json.asString, LocalTime::from)
}
