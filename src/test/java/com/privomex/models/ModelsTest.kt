/*
 * Checks the JSON form of analytics contexts and assistant models. It covers what the analytics
 * contexts write and which schema they name, and whether the assistant models decode from partial
 * JSON.
 */
package com.privomex.models

import com.privomex.analytics.model.ContextGarbageV1_1_0
import com.privomex.analytics.model.cust.ContextBasketV1_0_0
import com.privomex.assistant.sdk.clients.assistant.model.HygieneInfo
import com.privomex.assistant.sdk.clients.assistant.model.MenuCategory
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import serialization.KotlinJson

class ModelsTest {
    @Test
    fun `analytics contexts encode their fields and name their schema apart`() {
        val basket = ContextBasketV1_0_0("b1", 12.5)
        // Only id and total are written; schema is not among the encoded fields.
        assertEquals("""{"id":"b1","total":12.5}""", Json.encodeToString(ContextBasketV1_0_0.serializer(), basket))
        assertEquals("iglu:jet.cust/cx_basket/jsonschema/1-0-0", basket.schema)
        // Only name appears when it is the only argument given.
        assertEquals("""{"name":"bag"}""", Json.encodeToString(ContextGarbageV1_1_0.serializer(), ContextGarbageV1_1_0(name = "bag")))
    }

    @Test
    fun `assistant models decode with their defaults`() {
        val json = KotlinJson().json
        // Items decode from just id, name and price.
        val category = json.decodeFromString(MenuCategory.serializer(), """{"name":"Pizza","items":[{"id":"1","name":"Margherita","price":9.5}]}""")
        assertEquals(listOf("Margherita"), category.items.map { it.name })
        val hygiene = json.decodeFromString(HygieneInfo.serializer(), """{"rating":"5","previousInspections":[{"rating":"4"}]}""")
        assertEquals(listOf("4"), hygiene.previousInspections.map { it.rating })
    }
}
