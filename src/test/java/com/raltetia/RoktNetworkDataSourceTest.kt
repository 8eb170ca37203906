/*
 * Runs each RoktNetworkDataSourceImpl call against a StandInServer's Rokt routes through a
 * Retrofit built with the app's KotlinJson converter. The session id s1 links the layout request
 * to the posts that follow. RoktRoutes records each post per session, so their order can be
 * checked.
 */
package com.raltetia

import com.raltetia.network.RoktNetworkDataSourceImpl
import com.raltetia.network.api.RoktApi
import diagnostic.DiagnosticRequest
import event.EventRequest
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.ExperimentalSerializationApi
import model.LayoutRequest
import okhttp3.MediaType.Companion.toMediaType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import serialization.KotlinJson
import standin.RoktRoutes
import standin.StandInServer
import timing.TimingsRequest

// Under Robolectric: an error resumed through coroutines looks up android.os.Build, which only the sandbox can load.
@RunWith(RobolectricTestRunner::class)
class RoktNetworkDataSourceTest {
    @OptIn(ExperimentalSerializationApi::class)
    @Test
    fun `the data source reaches the Rokt backend with its session headers`() = runBlocking {
        StandInServer().use { server ->
            val url = server.start()
            // Retrofit needs a base URL that ends in a slash, so the Rokt routes are reached under
            // rokt/.
            val api = Retrofit.Builder().baseUrl(url + "rokt/")
                .addConverterFactory(KotlinJson().json.asConverterFactory("application/json".toMediaType()))
                .build().create(RoktApi::class.java)
            val source = RoktNetworkDataSourceImpl(api)

            assertEquals(RoktRoutes.CLIENT_TIMEOUT_MILLIS, source.init().clientTimeoutMilliseconds)
            val layout = source.experience(LayoutRequest("checkout"), "s1")
            assertEquals("s1" to "checkout", layout.sessionId to layout.pageId)
            source.postEvents(listOf(EventRequest("s1", "SignalImpression", "g1")), "s1")
            source.postDiagnostics(DiagnosticRequest("[VIEW]", "trace"), "s1")
            // The timings post needs the page instance GUID returned with the layout, and !! fails
            // the test if it is missing.
            source.postTimings(TimingsRequest("now"), "s1", "checkout", layout.pageInstanceGuid!!)
            // Posts are recorded in call order as kind:detail.
            assertEquals(listOf("event:SignalImpression", "diagnostic:[VIEW]", "timings:checkout"), RoktRoutes.posted["s1"])
            assertEquals("font:Roboto.ttf", source.getCustomFont(url + "rokt/fonts/Roboto.ttf").string())
            // ICONS starts with a slash, which is dropped so the path joins the server URL without
            // a doubled slash.
            assertEquals(200, source.getRoktIcons(url + RoktRoutes.ICONS.drop(1)).code())
            assertEquals(404, source.getRoktIcons(url + "rokt/icons/none").code())
        }
    }
}
