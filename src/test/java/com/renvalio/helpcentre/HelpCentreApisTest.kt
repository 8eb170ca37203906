/*
 * Plain JUnit tests of the help-centre Retrofit services. Each test opens its own StandInRetrofit
 * with use, so the server is closed when the test ends, and creates services from it with create.
 * Article files are first published to the server by PUT through publish, and the services then
 * read them back. Failing calls are wrapped in runCatching, and httpCode reads the HTTP status
 * from the failure, so the tests can check 400, 401 and 404 answers.
 */
package com.renvalio.helpcentre

import com.renvalio.consumer.httpCode
import com.renvalio.helpcentre.api.model.api.consumerhelp.ApiHelpSupportRequestBody
import com.renvalio.helpcentre.api.model.api.consumerhelp.ApiHelpSupportTicketRequestBody
import com.renvalio.helpcentre.api.repository.faq.FaqApiService
import com.renvalio.helpcentre.api.service.ArticleApi
import com.renvalio.helpcentre.api.service.ArticleProxyApi
import com.renvalio.helpcentre.api.service.ConsumerHelpApi
import com.renvalio.helpcentre.api.service.OneHelpApi
import com.renvalio.helpcentre.network.LegacyConsumerHelpApi
import com.renvalio.network.StandInRetrofit
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import support.SupportRequestBody

class HelpCentreApisTest {
    /**
     * Stores a JSON file at the given path with a PUT from a fresh OkHttpClient, closing the
     * response so the connection is released. The response status is not checked; a failed upload
     * only shows up as a later read failing.
     */
    private fun publish(url: String, path: String, json: String) {
        val put = Request.Builder().url(url + path).put(json.toRequestBody("application/json".toMediaType())).build()
        OkHttpClient().newCall(put).execute().close()
    }

    @Test fun articleFilesAreReadByEachSource() = StandInRetrofit().use { api ->
        runBlocking {
            // The uk file sits under "v2/" and uses the nested sections format.
            publish(api.url, "v2/uk/en-helparticles.json", """{"sections":[{"id":"c1","title":"Orders","articles":[{"id":"a1","title":"Late order","body":""}]}]}""")
            // The ie file sits at the top level and uses the flat articles format.
            publish(api.url, "ie/en-helparticles.json", """{"articles":[{"id":"a2","title":"Refunds","sectionId":"s1"}]}""")
            // FaqApiService reads the v2 uk file, whose only article is "Late order".
            assertEquals("Late order", api.create<FaqApiService>().getArticles("uk", "en").sections.single().articles.single().title)
            // ArticleApi and ArticleProxyApi both read the ie file; articles is nullable, so !!
            // fails the test if it is missing.
            assertEquals("Refunds", api.create<ArticleApi>().fetchArticleList("ie", "en").articles!!.single().title)
            assertEquals("a2", api.create<ArticleProxyApi>().fetchArticleList("ie", "en").articles!!.single().id)
            // ArticleApi finds nothing for uk, because only the v2 file was published for that
            // country, so the server answers 404.
            assertEquals(404, runCatching { api.create<ArticleApi>().fetchArticleList("uk", "en") }.httpCode())
        }
    }

    @Test fun consumerHelpFlow() = StandInRetrofit().use { api ->
        runBlocking {
            val help = api.create<ConsumerHelpApi>()
            // The customisation holds actions by type. The contact action's URL is used for both
            // the POST and the GET that follow.
            val customisation = help.customisation("uk", "o1", "orders", "late")
            assertEquals("Help with late (orders)", customisation.title)
            val contact = customisation.actions.first { it.type == "contact" }
            // The POST echoes the message it was sent; the GET on the same URL then returns that
            // same message.
            assertEquals("Where is it?", help.chapiPost(contact.url!!, emptyMap(), mapOf("message" to "Where is it?")).message)
            assertEquals("Where is it?", help.chapiGet(contact.url!!, mapOf("x" to "1")).message)
            // A deferred action is fetched from the chat action's own URL and resolves to the
            // help-flow path for order o1.
            val chat = help.getDeferredAction(customisation.actions.first { it.type == "chat" }.url!!)
            assertEquals("help-flow/o1/chat", chat.url)
            assertEquals("Article a7", help.getArticleActions("a7", "uk", "o1").title)
            // A valid request yields a ticket id starting "T-"; an empty description is rejected
            // with 400.
            assertTrue(help.postSupportRequest("uk", ApiHelpSupportRequestBody("o1", null, "Cold food")).ticketId.startsWith("T-"))
            assertEquals(400, runCatching { help.postSupportRequest("uk", ApiHelpSupportRequestBody("o1", null, "")) }.httpCode())
            // Clearing the client token makes the next customisation call fail with 401.
            api.clientToken = null
            assertEquals(401, runCatching { help.customisation("uk", "o1", "orders", "late") }.httpCode())
        }
    }

    @Test fun legacyConsumerHelpCalls() = StandInRetrofit().use { api ->
        runBlocking {
            val legacy = api.create<LegacyConsumerHelpApi>()
            // The legacy API returns Call objects. execute() runs them synchronously and body()!!
            // fails the test on an empty body.
            val customisation = legacy.customisation("uk", "o2", "orders", "missing").execute().body()!!
            assertEquals("Help with missing (orders)", customisation.title)
            // getArticleActions is read with await(), unlike the other legacy calls, which use
            // execute().
            assertEquals("Article a3", legacy.getArticleActions("a3", "uk", "o2").await().title)
            val url = customisation.actions!!.first { it.type == "contact" }.url!!
            assertEquals("Two items missing", legacy.post(url, emptyMap(), mapOf("message" to "Two items missing")).execute().body()!!.message)
            assertEquals("Two items missing", legacy.get(url, emptyMap()).execute().body()!!.message)
            // The deferred action takes a relative path here, not a URL taken from an action.
            assertEquals("chat", legacy.getDeferredAction("actions/o2/chat").execute().body()!!.type)
            assertEquals(201, legacy.postSupportRequest("uk", SupportRequestBody("o2", "a@b.c", "Help")).code())
            // An unknown country "xx" makes the article call fail with 404.
            assertEquals(404, runCatching { legacy.getArticleActions("a3", "xx", "o2").await() }.httpCode())
        }
    }

    @Test fun oneHelpTicketsShowInBannerAndChannels() = StandInRetrofit().use { api ->
        runBlocking {
            val oneHelp = api.create<OneHelpApi>()
            // The chatbot channel is on until the order has a ticket. Posting one for order o3
            // turns it off, and the banner then counts one open request.
            assertTrue(oneHelp.getHelpChannels("dk", "o3").chatbot.isEnabled)
            oneHelp.postSupportTicket("dk", ApiHelpSupportTicketRequestBody("o3", "Wrong order", "r1", "article", null, "a@example.com", "Wrong order"))
            assertFalse(oneHelp.getHelpChannels("dk", "o3").chatbot.isEnabled)
            assertEquals("1 open support requests", oneHelp.getInformationBanner("dk").message)
            // An unknown country makes the banner call fail with 400.
            assertEquals(400, runCatching { oneHelp.getInformationBanner("xx") }.httpCode())
        }
    }
}
