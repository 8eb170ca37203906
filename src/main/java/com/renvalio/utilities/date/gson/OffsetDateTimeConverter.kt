/*
 * Gson adapter pair for OffsetDateTime that sends both directions through OffsetDateTimeFormat's
 * formatter, so the pattern used to write the date, time and offset is the one used to read them
 * back.
 */
package com.renvalio.utilities.date.gson

import dateformat.OffsetDateTimeFormat
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type
import java.time.OffsetDateTime

/**
 * Convert a OffsetDateTime to a JSON String (serialization) or vice versa (deserialization)
 */
class OffsetDateTimeConverter : JsonSerializer<OffsetDateTime>, JsonDeserializer<OffsetDateTime> {
    /**
     * Formatting reads the value's own fields, and the result is wrapped as a JSON string
     * primitive.
     */
    override fun serialize(
        src: OffsetDateTime,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement =
        JsonPrimitive(OffsetDateTimeFormat.formatter().format(src))

    /**
     * OffsetDateTime::from needs a date, a time and an offset from the parsed result, and if any
     * of them cannot be resolved, parse throws DateTimeParseException.
     */
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): OffsetDateTime =
        OffsetDateTimeFormat.formatter().parse(json.asString, OffsetDateTime::from)
}
