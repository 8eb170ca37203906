/*
 * Gson adapter pair for Instant: both directions go through the formatter from InstantFormat, so
 * text written by serialize is the text deserialize expects, and changing that formatter changes
 * both.
 */
package com.renvalio.utilities.date.gson

import dateformat.InstantFormat
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type
import java.time.Instant

/**
 * Convert an Instant to a JSON String (serialization) or vice versa (deserialization)
 */
class InstantConverter : JsonSerializer<Instant>, JsonDeserializer<Instant> {
    /**
     * A formatter is fetched on every call, and the result is always a JSON string primitive.
     */
    override fun serialize(
        src: Instant,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement =
        JsonPrimitive(InstantFormat.formatter().format(src))

    /**
     * A non-primitive element fails in asString, and text the formatter rejects or that yields no
     * instant throws DateTimeParseException.
     */
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Instant =
        InstantFormat.formatter().parse(json.asString, Instant::from)
}
