/*
 * Launches AssistantActivity in the full app with its own Application graph, after signing in
 * against a StandInServer, and waits for a contact reason to appear. The server URL is written to
 * the standin.server.url property before the component cache is cleared and the sign-in runs, and
 * is removed again after the server is closed.
 */
package com.telvinor.support.assistant

import android.app.Application
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.telvinor.support.di.AssistantComponent
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import standin.StandInServer

/** The assistant in the app itself: the Application's data graph, the BFF's JWT exchange for the signed-in user's token. */
@RunWith(AndroidJUnit4::class)
class AssistantInAppTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theSignedInUsersOrderShowsItsContactReasons() {
        StandInServer().use { server ->
            System.setProperty("standin.server.url", server.start())
            AssistantComponent.component = null
            testing.signIn()
            val app = ApplicationProvider.getApplicationContext<Application>()
            ActivityScenario.launch<AssistantActivity>(AssistantActivity.newIntent(app, "1234", "REF-9", "Ann", "ann@example.nl", "order_details", "r1", false)).use {
                // Polls for up to ten seconds until at least one node carries the reason's text.
                compose.waitUntil(10_000) { compose.onAllNodesWithText("Where is my order?").fetchSemanticsNodes().isNotEmpty() }
            }
        }
        System.clearProperty("standin.server.url")
    }
}
