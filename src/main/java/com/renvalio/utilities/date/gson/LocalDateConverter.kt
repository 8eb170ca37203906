/*
 * Gson adapter pair for LocalDate that sends both directions through LocalDateFormat's formatter,
 * so serialized text and accepted input share one pattern.
 */
package com.renvalio.utilities.date.gson

import dateformat.LocalDateFormat
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type
import java.time.LocalDate

/**
 * Convert a LocalDate to a JSON String (serialization) or vice versa (deserialization)
 */
class LocalDateConverter : JsonSerializer<LocalDate>, JsonDeserializer<LocalDate> {
    /**
     * Output is always a JSON string primitive holding the formatted date.
     */
    override fun serialize(
        src: LocalDate,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement =
        JsonPrimitive(LocalDateFormat.formatter().format(src))

    /**
     * LocalDate::from takes only the date out of the parsed fields, and input the formatter
     * rejects throws DateTimeParseException.
     */
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): LocalDate =
        LocalDateFormat.formatter().parse(json.asString, LocalDate::from)
}
