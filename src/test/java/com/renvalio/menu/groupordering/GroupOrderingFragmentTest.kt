/*
 * Drives GroupOrderingFragment in create and join mode against a StandInServer whose group-order
 * data sits in GroupOrderRoutes, so each test checks both the Compose screen and the server-side
 * record. start() resets the shared route state and publishes the server's URL through a system
 * property before any fragment is hosted, and stop() closes the server after each test.
 */
package com.renvalio.menu.groupordering

import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.GroupOrderRoutes
import standin.MenuSearchRoutes
import standin.StandInServer
import testing.hostFragment
import testing.awaitUntil

@HiltAndroidTest
@RunWith(AndroidJUnit4::class)
@Config(application = HiltTestApplication::class)
class GroupOrderingFragmentTest {
    /**
     * Order 0 makes the Hilt rule the outer one, wrapping the Compose rule declared below.
     */
    @get:Rule(order = 0)
    val hilt = HiltAndroidRule(this)

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    private val server = StandInServer()

    @Before
    fun start() {
        // Both route holders are read statically and keep state between tests, so without these
        // resets one test's orders or baskets would leak into the next.
        MenuSearchRoutes.reset()
        GroupOrderRoutes.reset()
        // Set before any fragment is hosted, so the property holds this run's server address by
        // the time a screen is built.
        System.setProperty("standin.server.url", server.start())
    }

    @After
    fun stop() = server.close()

    /**
     * fetchSemanticsNodes returns an empty list instead of failing while the text is not yet on
     * screen, so this can be polled.
     */
    private fun awaitText(text: String) = awaitUntil { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun `creating a group order puts the basket on the server and shows the group basket`() {
        hostFragment(GroupOrderingFragment.newCreateInstance(CreateGroupOrderParams("r1", "Pizza Roma", "Ann")))
        awaitText("Create group order")
        compose.onNodeWithText("Create group order").performClick()
        awaitText("2 × Garlic bread")
        // The created order is expected under id g1; getValue throws and fails the test if no such
        // order was stored.
        val order = GroupOrderRoutes.groupOrders.getValue("g1")
        assertEquals(listOf("Ann"), order.participants.map { it.name })
        assertEquals(listOf("Margherita", "Garlic bread"), order.participants[0].items.map { it.name })
        compose.onNodeWithText("Ann's group order at Pizza Roma").assertExists()
    }

    @Test
    fun `joining an order already placed shows the server's refusal`() {
        // The seeded order is in state COMPLETED, which is what the join below is expected to be
        // refused for.
        GroupOrderRoutes.groupOrders["g7"] = GroupOrderRoutes.GroupOrder(
            "g7", "r1", "Pizza Roma", "FOOD", "Ann",
            mutableListOf(GroupOrderRoutes.Participant("Ann", mutableListOf(GroupOrderRoutes.Item("Margherita", 1)))), "COMPLETED",
        )
        hostFragment(GroupOrderingFragment.newJoinInstance("g7", ParticipantGroupOrderParams("Bob")))
        awaitText("Ann's group order at Pizza Roma")
        compose.onNodeWithText("Join").performClick()
        // The refusal shows in a platform dialog, not in Compose, so it is read through
        // Robolectric's ShadowDialog and the standard android.R.id.message view.
        awaitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals("the group order was already placed", ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
        // Ann is still the only participant, so the refused join did not add Bob on the server.
        assertEquals(listOf("Ann"), GroupOrderRoutes.groupOrders.getValue("g7").participants.map { it.name })
    }
}
