/*
 * Gson adapter pair for ZonedDateTime that uses ZonedDateTimeFormat's formatter on both sides, so
 * serialized values read back through the same pattern.
 */
package com.renvalio.utilities.date.gson

import dateformat.ZonedDateTimeFormat
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type
import java.time.ZonedDateTime

/**
 * Convert a ZonedDateTime to a JSON String (serialization) or vice versa (deserialization)
 */
class ZonedDateTimeConverter : JsonSerializer<ZonedDateTime>, JsonDeserializer<ZonedDateTime> {
    /**
     * A fresh formatter is fetched on each call, and its output is wrapped as a JSON string
     * primitive.
     */
    override fun serialize(
        src: ZonedDateTime,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement =
        JsonPrimitive(ZonedDateTimeFormat.formatter().format(src))

    /**
     * ZonedDateTime::from accepts a parsed zone ID, or an offset when no zone ID is present, along
     * with a date and time, and input it cannot resolve throws DateTimeParseException.
     */
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): ZonedDateTime =
        ZonedDateTimeFormat.formatter().parse(json.asString, ZonedDateTime::from)
}
