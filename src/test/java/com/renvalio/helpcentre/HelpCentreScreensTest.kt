/*
 * Hilt and Compose tests, run under Robolectric, of the help-centre screens: the article list, the
 * article viewer, the help form and the FAQ screen. Before each test, setUp injects the Hilt
 * graph, adds a tracker that records every event, resets the shared HelpCentreRoutes data and
 * starts a fresh StandInServer whose URL goes into "standin.server.url"; tearDown closes it.
 * launch starts an activity with string or Article extras and hands back the activity itself, so
 * tests can read the intents it starts through Robolectric's shadow. waitForText polls the Compose
 * tree until a node with the text appears.
 */
package com.renvalio.helpcentre

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.test.core.app.ActivityScenario
import C9.Event
import P9.Tracker
import androidx.test.core.app.ApplicationProvider
import com.renvalio.analytics.tracker.JetEventTracker
import com.renvalio.helpcentre.ui.article.ArticleViewerActivity
import com.renvalio.helpcentre.ui.article.FaqArticleListActivity
import com.renvalio.helpcentre.ui.faq.FaqActivity
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import events.JetEvents
import helpcontent.Article
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.HelpCentreRoutes
import standin.StandInServer
import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Inject

@HiltAndroidTest
@RunWith(RobolectricTestRunner::class)
@Config(application = HiltTestApplication::class)
class HelpCentreScreensTest {
    /**
     * Order 0 makes the Hilt rule wrap the Compose rule, so the Hilt graph exists before any
     * screen is composed.
     */
    @get:Rule(order = 0)
    val hilt = HiltAndroidRule(this)

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    /**
     * Filled by hilt.inject() in setUp; reading it before that throws.
     */
    @Inject
    lateinit var tracker: JetEventTracker

    /**
     * A thread-safe list, since trackEvent may add events from a coroutine thread while the test
     * reads the list.
     */
    private val events = CopyOnWriteArrayList<Event<*>>()

    /**
     * JUnit makes a new test instance for each test, so each test gets its own server, started in
     * setUp and closed in tearDown.
     */
    private val server = StandInServer()

    @Before
    fun setUp() {
        // Must run first, because the next line uses the injected tracker.
        hilt.inject()
        // Adds a tracker under the id "recording" that appends each event it is given, so the FAQ
        // test can compare events afterwards.
        tracker.addTracker(object : Tracker<Event<*>> {
            override val id = "recording"
            override suspend fun trackEvent(event: Event<*>) { events += event }
        })
        // HelpCentreRoutes is shared. Resetting it undoes a previous test's cleared sections or
        // recorded tickets.
        HelpCentreRoutes.reset()
        // The property is set only after the server starts, so screens read its live URL.
        System.setProperty("standin.server.url", server.start())
    }

    @After
    fun tearDown() = server.close()

    /**
     * Article values go in as parcelable extras so the screen can read them with
     * getParcelableExtra; every other value goes in as its toString() text. onActivity captures
     * the activity, and waitForIdle lets the first composition settle. The scenario is not closed.
     */
    private fun <A : Activity> launch(type: Class<A>, vararg extras: Pair<String, Any>): A {
        val intent = Intent(ApplicationProvider.getApplicationContext(), type)
        extras.forEach { (k, v) -> if (v is Article) intent.putExtra(k, v) else intent.putExtra(k, v.toString()) }
        lateinit var activity: A
        ActivityScenario.launch<A>(intent).onActivity { activity = it }
        compose.waitForIdle()
        return activity
    }

    /**
     * Waits up to 5000 ms for at least one node with the text, and throws a timeout if none
     * appears.
     */
    private fun waitForText(text: String) = compose.waitUntil(5000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun articleListOpensTheChosenArticleById() {
        // Opens the "orders" section for order 42. The tap should start the viewer for article
        // "missing" and pass order 42 along.
        val activity = launch(FaqArticleListActivity::class.java,
            "com.renvalio.helpcentre.HelpCentreIntentCreator.EXTRA_SECTION_ID" to "orders", "com.renvalio.dispatcher.help.EXTRA_ORDER_ID" to "42")
        waitForText("My order is late")
        compose.onNodeWithText("Orders").assertExists()
        compose.onNodeWithText("Something is missing from my order").performClick()

        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(ArticleViewerActivity::class.java.name, opened.component?.className)
        assertEquals("missing", opened.getStringExtra("com.renvalio.helpcentre.HelpCentreIntentCreator.EXTRA_ARTICLE_ID"))
        assertEquals("42", opened.getStringExtra("com.renvalio.dispatcher.help.EXTRA_ORDER_ID"))
    }

    @Test
    fun articleListOffersRetryWhenArticlesCannotBeLoaded() {
        // With no sections, loading fails and the screen offers "Try again". Resetting the routes
        // before the tap lets the retry load the list.
        HelpCentreRoutes.sections.clear()
        launch(FaqArticleListActivity::class.java)
        waitForText("Try again")
        HelpCentreRoutes.reset()
        compose.onNodeWithText("Try again").performClick()
        waitForText("Help articles")
        compose.onNodeWithText("I forgot my password").assertExists()
    }

    @Test
    fun articleViewerOpensLinksAndContactsAboutTheArticle() {
        // The viewer for article "late" with order 42. A link tap starts an activity with that URL
        // as its data.
        val activity = launch(ArticleViewerActivity::class.java,
            "com.renvalio.helpcentre.HelpCentreIntentCreator.EXTRA_ARTICLE_ID" to "late", "com.renvalio.dispatcher.help.EXTRA_ORDER_ID" to "42")
        waitForText("My order is late")
        compose.onNodeWithText("https://example.com/delivery").performClick()
        assertEquals("https://example.com/delivery", shadowOf(activity).nextStartedActivity.data.toString())

        // "Contact us" opens the help form with the article and the order id as extras.
        compose.onNodeWithText("Contact us").performClick()
        val form = shadowOf(activity).nextStartedActivity
        assertEquals("com.renvalio.helpcentre.ui.form.HelpFormActivity", form.component?.className)
        assertEquals(Article("late", "My order is late"), form.getParcelableExtra<Article>("com.renvalio.dispatcher.help.EXTRA_ARTICLE"))
        assertEquals("42", form.getStringExtra("com.renvalio.dispatcher.help.EXTRA_ORDER_ID"))

        // "Chat" doesn't start anything; the screen shows the unavailable message instead.
        compose.onNodeWithText("Chat").performClick()
        waitForText("Chat is not available right now. Please contact us instead.")
    }

    @Test
    fun helpFormChecksTheMessageAndSendsTheTicket() {
        // Loaded by name, with an unchecked cast, so the test doesn't need the form's class at
        // compile time.
        val activity = launch(Class.forName("com.renvalio.helpcentre.ui.form.HelpFormActivity") as Class<Activity>,
            "com.renvalio.dispatcher.help.EXTRA_ORDER_ID" to "42", "com.renvalio.dispatcher.help.EXTRA_ORIGIN" to "article",
            "com.renvalio.dispatcher.help.EXTRA_CONTACT_REASON" to "My order is late",
            "com.renvalio.dispatcher.help.EXTRA_ARTICLE" to Article("late", "My order is late"))
        compose.onNodeWithText("Order 42").assertExists()
        compose.onNode(hasSetTextAction() and hasText("Your email")).performTextInput("ann@example.com")
        // Sending with an email but no message shows the prompt and sends no ticket.
        compose.onNodeWithText("Send").performClick()
        compose.onNodeWithText("Please write a message.").assertExists()

        compose.onNode(hasSetTextAction() and hasText("Your message")).performTextInput("It is an hour late")
        compose.onNodeWithText("Send").performClick()
        // After a successful send, exactly one ticket is recorded, as a tenant and its JSON body.
        // Its order, origin and article come from the launch extras.
        waitForText("Thank you. We will get back to you by email.")
        val (tenant, ticket) = HelpCentreRoutes.tickets.single()
        assertEquals("gb", tenant)
        assertEquals("42", ticket.getString("orderId"))
        assertEquals("article", ticket.getString("origin"))
        assertEquals("late", ticket.getString("articleId"))

        // "Done" finishes the form activity.
        compose.onNodeWithText("Done").performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun faqOpensTheRequestedArticleAndRecordsVotes() {
        // Opens the FAQ on the "orders" category with article "late" already shown.
        val activity = launch(FaqActivity::class.java,
            "com.renvalio.dispatcher.help.EXTRA_CATEGORY" to "orders", "com.renvalio.dispatcher.help.EXTRA_ARTICLE" to "late")
        waitForText("Was this helpful?")
        compose.onNodeWithText("Yes").performClick()
        compose.onNodeWithText("https://example.com/delivery").performClick()
        assertEquals("https://example.com/delivery", shadowOf(activity).nextStartedActivity.data.toString())

        // Closing the article goes back to the list. The test then waits for the vote event, which
        // may arrive after the UI has changed.
        compose.onNodeWithText("Close article").performClick()
        waitForText("Something is missing from my order")
        compose.waitUntil(5000) { events.isNotEmpty() }
        // The recorded events must be exactly one event, with the same schema and payload as a
        // "Yes" vote on "late".
        val vote = JetEvents.articleVote("late", true)
        assertEquals(listOf(vote.schema to vote.payload), events.map { it.schema to it.payload })
    }
}
