package com.renvalio.network

import com.google.gson.Gson
import com.renvalio.checkout.api.model.request.CheckoutUpdateRequestBody
import com.renvalio.checkout.api.model.request.CheckoutUpdateRequestCustomerDob
import com.renvalio.checkout.api.model.request.CheckoutUpdateRequestMembership
import com.renvalio.network.model.NetworkResponseError
import com.renvalio.ordersapi.data.remote.service.OrderOrchestratorService
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.encodeToString
import org.junit.Assert.assertEquals
import org.junit.Test
import serialization.KotlinJson

class JsonModelsTest {
    private val json = KotlinJson().json

    @Test fun serverErrorDecodesWithGsonAndKotlinx() {
        val errorBody = StandInRetrofit().use { api ->
            runBlocking { api.create<OrderOrchestratorService>().getOrders("xx", null).errorBody()!!.string() }
        }
        val gson = Gson().fromJson(errorBody, NetworkResponseError::class.java)
        // Compares the two decoded objects through NetworkResponseError's equals, so every field
        // must match between the two decoders.
        assertEquals(gson, json.decodeFromString<NetworkResponseError>(errorBody))
        assertEquals("InvalidTenant", gson.errors!!.single().errorCode)
    }

    @Test fun checkoutUpdateWritesTheValueAsItsOwnObject() {
        val dob = CheckoutUpdateRequestBody("replace", "/customer", CheckoutUpdateRequestCustomerDob("2000-01-31"))
        // The value is written as a nested object under "value", after "op" and "path". The
        // membership case also shows that its consent field keeps its capitalised wire name.
        assertEquals("""{"op":"replace","path":"/customer","value":{"dateOfBirth":"2000-01-31"}}""", json.encodeToString(dob))
        val membership = CheckoutUpdateRequestBody("add", "/memberships", CheckoutUpdateRequestMembership("m1", true))
        assertEquals("""{"op":"add","path":"/memberships","value":{"id":"m1","TermsAndConditionsConsentProvided":true}}""", json.encodeToString(membership))
    }
}
