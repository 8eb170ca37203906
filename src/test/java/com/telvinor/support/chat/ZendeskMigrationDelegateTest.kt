/*
 * Drives ZendeskMigrationDelegate, which is built from a messaging delegate and a chat delegate,
 * through startChat and checkAgentsAvailability against the Zendesk SDK's shared Chat and
 * messaging singletons. The start helper fixes every argument except the messaging flag, the
 * channel key and the last and new sessions. It records each callback into events in call order,
 * so each test asserts the exact sequence. The shared visitor tags and shown messaging activities
 * are cleared before each test.
 */
package com.telvinor.support.chat

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.telvinor.android.domain.country.model.Country
import com.telvinor.support.chat.provider.ZendeskChatProviderImpl
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import zendesk.android.Zendesk
import zendesk.chat.Account
import zendesk.chat.AccountStatus
import zendesk.chat.Chat
import zendesk.chat.Department
import zendesk.chat.DepartmentStatus
import zendesk.classic.messaging.MessagingActivity

@RunWith(AndroidJUnit4::class)
class ZendeskMigrationDelegateTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val delegate = ZendeskMigrationDelegate(ZendeskMessagingDelegate(), ZendeskChatDelegate())
    private val events = mutableListOf<String>()

    @Before
    fun reset() {
        Chat.INSTANCE.visitorTags.clear()
        // Both are process-wide, so tags or shown activities left over from one test would skew
        // another test's counts.
        MessagingActivity.shown.clear()
    }

    private fun start(messaging: Boolean, channelKey: String?, last: ZendeskSession, new: ZendeskSession) = delegate.startChat(
        messaging, ZendeskChatProviderImpl(Chat.INSTANCE), Country(isoCode = "NL", customerSupportEmail = "help@example.nl"), channelKey, context, false,
        "account-key", "app-id", last, new, ZendeskVisitorInfo("Ann", "ann@example.nl", "0612"), "Support", "delivery__late",
        onOfflineDepartmentOrAgentCallback = { events += "offline:$it" },
        onSuccess = { events += "success" },
        onFailure = { events += "failure:$it" },
    )

    @Test
    fun messagingSetsTagsAndFieldsAndShowsTheConversation() {
        start(true, "channel", ZendeskSession("1", listOf("old")), ZendeskSession("2", listOf("language::nl")))

        val messaging = Zendesk.instance.messaging
        assertEquals(listOf("success"), events)
        assertEquals(listOf("language::nl"), messaging.tags)
        // The first numeric field gets the contact reason's part before the double underscore, for
        // example delivery from delivery__late.
        assertEquals("delivery", messaging.fields["360002730018"])
        assertEquals("Thuisbezorgd.nl", messaging.fields["24510918845073"])
        assertEquals(1, messaging.shown)
    }

    @Test
    fun messagingWithoutChannelKeyFails() {
        // With no channel key, only the failure callback fires; success is never reported.
        start(true, null, ZendeskSession(null, null), ZendeskSession("2", null))
        assertEquals(listOf("failure:NoChannelKey"), events)
    }

    @Test
    fun chatSwapsVisitorTagsAndOpensWhenTheDepartmentIsOnline() {
        Chat.INSTANCE.account = Account(AccountStatus.ONLINE, listOf(Department("Support", DepartmentStatus.ONLINE)))
        Chat.INSTANCE.visitorTags += "old"
        // The session id is the same in last and new, yet the old tag is removed and the new one
        // added.
        start(false, null, ZendeskSession("2", listOf("old")), ZendeskSession("2", listOf("new")))

        assertEquals(listOf("success"), events)
        assertEquals(listOf("new"), Chat.INSTANCE.visitorTags)
        assertEquals("Support", Chat.INSTANCE.chatProvidersConfiguration.department)
        assertEquals(1, MessagingActivity.shown.size)
    }

    @Test
    fun chatReportsAnOfflineDepartmentAndAvailabilityTrimsNames() {
        // The first department is OFFLINE and its name has a trailing space, while startChat asks
        // for the name without one; the offline callback still fires, with null.
        Chat.INSTANCE.account = Account(AccountStatus.ONLINE, listOf(Department("Support ", DepartmentStatus.OFFLINE), Department("Scoober", DepartmentStatus.AWAY)))
        start(false, null, ZendeskSession("1", null), ZendeskSession("2", null))
        // The requested name carries a leading space and still matches the AWAY department, so the
        // available callback fires.
        delegate.checkAgentsAvailability(ZendeskChatProviderImpl(Chat.INSTANCE), context, "k", "a", " Scoober",
            { events += "offline:$it" }, { events += "available" })

        assertEquals(listOf("offline:null", "available"), events)
        assertEquals(0, MessagingActivity.shown.size)
    }
}
