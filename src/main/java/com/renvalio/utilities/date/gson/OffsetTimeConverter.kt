/*
 * Gson adapter pair for OffsetTime in which OffsetTimeFormat supplies the formatter for both
 * directions, so writing and reading agree on one pattern.
 */
package com.renvalio.utilities.date.gson

import dateformat.OffsetTimeFormat
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type
import java.time.OffsetTime

/**
 * Convert a OffsetTime to a JSON String (serialization) or vice versa (deserialization)
 */
class OffsetTimeConverter : JsonSerializer<OffsetTime>, JsonDeserializer<OffsetTime> {
    /**
     * The time of day and its offset are formatted into a single JSON string primitive.
     */
    override fun serialize(
        src: OffsetTime,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement =
        JsonPrimitive(OffsetTimeFormat.formatter().format(src))

    /**
     * OffsetTime::from needs both the time and the offset to resolve from the text, or
     * DateTimeParseException is thrown, and non-primitive JSON fails earlier in asString.
     */
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): OffsetTime =
        OffsetTimeFormat.formatter().parse(json.asString, OffsetTime::from)
}
