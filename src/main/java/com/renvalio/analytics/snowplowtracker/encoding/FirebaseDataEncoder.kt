package com.renvalio.analytics.snowplowtracker.encoding

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.serializer

/**
 * Turns an analytics model (a @Serializable class, or a map) into Firebase parameters: its JSON
 * keys with strings, numbers and booleans; a list becomes its items joined by commas.
 */
object FirebaseDataEncoder {
    fun encodeToMap(value: Any): Map<String, Any> {
        val json = if (value is Map<*, *>) {
            JsonObject(value.entries.associate { (k, v) -> k.toString() to JsonPrimitive(v?.toString()) })
        } else {
            Json.encodeToJsonElement(serializer(value::class.java), value) as? JsonObject ?: return emptyMap()
        }
        return json.mapNotNull { (key, element) -> element.toParameter()?.let { key to it } }.toMap()
    }

    private fun JsonElement.toParameter(): Any? = when (this) {
        JsonNull -> null
        is JsonPrimitive -> if (isString) content else intOrNull ?: doubleOrNull ?: booleanOrNull ?: content
        is JsonArray -> mapNotNull { it.toParameter() }.joinToString(",")
        is JsonObject -> toString()
    }
}
