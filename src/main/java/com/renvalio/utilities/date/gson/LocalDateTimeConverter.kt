/*
 * Gson adapter pair for LocalDateTime, in which serialize and deserialize both use
 * LocalDateTimeFormat's formatter so that written and accepted text follow the same pattern.
 */
package com.renvalio.utilities.date.gson

import dateformat.LocalDateTimeFormat
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type
import java.time.LocalDateTime

/**
 * Convert a LocalDateTime to a JSON String (serialization) or vice versa (deserialization)
 */
class LocalDateTimeConverter : JsonSerializer<LocalDateTime>, JsonDeserializer<LocalDateTime> {
    /**
     * The value has no zone or offset, so the string holds only the local date and time.
     */
    override fun serialize(
        src: LocalDateTime,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement =
        JsonPrimitive(LocalDateTimeFormat.formatter().format(src))

    /**
     * Parsed text must supply both date and time for LocalDateTime::from, or a
     * DateTimeParseException is thrown.
     */
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): LocalDateTime =
        LocalDateTimeFormat.formatter().parse(json.asString, LocalDateTime::from)
}
