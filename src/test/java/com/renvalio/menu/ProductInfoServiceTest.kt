/*
 * Checks that ProductInfoService decodes a product-information response. The test PUTs a JSON body
 * at a path on the StandInRetrofit server, then calls the service for the matching country,
 * restaurant and product ids and inspects the decoded model.
 */
package com.renvalio.menu

import com.renvalio.menu.productinfo.network.api.ProductInfoService
import com.renvalio.menu.productinfo.network.model.AllergenLevel
import com.renvalio.network.StandInRetrofit
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Test

class ProductInfoServiceTest {
    @Test fun productInformationDecodes() = StandInRetrofit().use { api ->
        val path = "restaurants/uk/r1/products/p1/information"
        val json = """{"additives":{"provided":true,"additiveSets":null},
            "allergenSets":[{"level":"mayContain","type":"nuts","subTypes":["almond"]}]}"""
        // The JSON is stored at the same path the service call then fetches, so this request must
        // finish first; the response is closed only to release it.
        OkHttpClient().newCall(Request.Builder().url(api.url + path).put(json.toRequestBody("application/json".toMediaType())).build()).execute().close()
        val info = runBlocking { api.create<ProductInfoService>().getProductInfo("uk", "r1", "p1") }
        // additiveSets is null in the JSON yet is expected to decode to an empty list.
        // 'mayContain' must map to MAY_CONTAIN, and single() fails if more than one allergen set
        // decodes.
        assertEquals(emptyList<Any>(), info.additives!!.additiveSets)
        assertEquals(AllergenLevel.MAY_CONTAIN, info.allergenSets.single().level)
    }
}
