/*
 * Tests which screen ContactSupportFragment opens when its support button is pressed. The cases
 * are the assistant flow, e-mail when no support type is set, and e-mail again when chat has no
 * agent online. The fragment is hosted in a plain FragmentActivity. Its inject override wires
 * ContactSupportViewModel through the generated factory and members injector, with one
 * SupportFakes instance filling most repository and tracker slots. clickSupport adds the fragment,
 * presses the button, drains the main looper and returns the next started activity intent for the
 * test to inspect.
 */
package com.telvinor.support

import android.content.Intent
import android.net.MailTo
import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.telvinor.android.analytics.AnalyticsClickedSupportLink.ReferralScreen
import com.telvinor.android.analytics.AnalyticsScreenNameManager
import com.telvinor.android.analytics.AnalyticsTitleManager
import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.common.di.CommonModule
import com.telvinor.android.commonkotlin.configuration.TakeawayConfiguration
import com.telvinor.android.core.partnertype.GetPartnerType
import com.telvinor.android.data.chat.mapper.ChatSessionDataMapper
import com.telvinor.android.data.chat.repository.ChatSessionRepositoryImpl
import com.telvinor.android.domain.analytics.respository.SelectItemAnalyticsRepository
import com.telvinor.android.commonkotlin.result.success
import com.telvinor.android.domain.config.model.Language
import com.telvinor.android.domain.language.usecase.GetLanguage
import com.telvinor.android.domain.language.repository.LanguageRepository
import com.telvinor.android.domain.menu.model.Menu
import com.telvinor.android.domain.menu.params.MenuParameters
import com.telvinor.android.domain.menu.repository.MenuRepository
import com.telvinor.android.domain.menu.repository.RestaurantMenu
import com.telvinor.android.domain.support.chat.model.ZendeskCredentialsDomainModel
import com.telvinor.android.domain.support.chat.model.ZendeskPersonalDetailsDomainModel
import com.telvinor.android.domain.support.chat.usecase.GetLastChatSession
import com.telvinor.android.domain.support.chat.usecase.UpdateLastChatSession
import com.telvinor.android.domain.support.configuration.model.AssistantConfigurationDomainModel
import com.telvinor.android.domain.support.configuration.model.SupportFlow
import com.telvinor.android.domain.support.configuration.model.SupportTypeDomainModel
import com.telvinor.android.domain.support.configuration.model.ZendeskConfigurationDomainModel
import com.telvinor.android.usecase.GetMenuAndRestaurant
import com.telvinor.android.usecase.GetSupportType
import com.telvinor.android.usecase.IsLoggedIn
import com.telvinor.support.chat.ZendeskChatDelegate
import com.telvinor.support.chat.ZendeskMessagingDelegate
import com.telvinor.support.chat.ZendeskMigrationDelegate
import com.telvinor.support.mapper.CustomerSupportUiMapper
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Shadows.shadowOf
import zendesk.chat.Chat

@RunWith(AndroidJUnit4::class)
class ContactSupportFragmentTest {
    /**
     * The fragment receives this through its data field, so a test sets data.supportType before
     * clicking and reads data.tracked afterwards.
     */
    private val data = SupportFakes()

    /** A host screen's fragment, injected through the committed members injector and view-model factory. */
    class HostedContactSupportFragment : ContactSupportFragment() {
        // clickSupport assigns this before adding the fragment, because inject reads it.
        lateinit var data: SupportFakes
        // Collects true on each loading start and false on each finish, in call order.
        val loading = mutableListOf<Boolean>()
        override fun onLoadingStarted() { loading += true }
        override fun onLoadingFinished() { loading += false }
        override fun inject() {
            // Unconfined runs io work at once on the calling thread until it first suspends, so a
            // single looper drain is enough to finish a click.
            val io = object : CoroutineContextProvider() { override val io = Dispatchers.Unconfined }
            val menus = object : MenuRepository {
                // Every menu request succeeds with an empty menu.
                override suspend fun get(parameters: MenuParameters, isCachingEnabled: Boolean) = success(RestaurantMenu(Menu(emptyList()), null))
            }
            val languages = object : LanguageRepository { override suspend fun getCurrentLanguage() = Language.NL }
            val mapper = CustomerSupportUiMapper(CommonModule.provideTextProvider(), data)
            // Providers are positional, so their order must match the generated factory's
            // parameters, and data fills each slot whose type SupportFakes implements.
            val viewModels = ContactSupportViewModel_Factory.create(
                { data }, { data }, { io }, { GetSupportType(data) }, { GetLastChatSession(ChatSessionRepositoryImpl(data, ChatSessionDataMapper())) }, { GetMenuAndRestaurant(data, menus, languages) },
                { UpdateLastChatSession(ChatSessionRepositoryImpl(data, ChatSessionDataMapper())) }, { mapper }, { GetPartnerType(data) }, { GetLanguage(data) }, { data }, { IsLoggedIn(data) },
                { AnalyticsTitleManager() }, { AnalyticsScreenNameManager() }, { data }, { object : SelectItemAnalyticsRepository {} },
            )
            val factory = object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModels.get() as T
            }
            // The injector fills the fragment's injected members from these four providers in a
            // single call.
            ContactSupportFragment_MembersInjector.create(
                { factory }, { CommonModule.provideTextProvider() }, { TakeawayConfiguration(true) },
                Provider { ZendeskMigrationDelegate(ZendeskMessagingDelegate(), ZendeskChatDelegate()) },
            ).injectMembers(this)
        }
    }

    private fun clickSupport(): Intent? {
        var started: Intent? = null
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Registers FragmentActivity with the shadow package manager so that ActivityScenario can
        // resolve and launch it.
        shadowOf(app.packageManager).addActivityIfNotPresent(android.content.ComponentName(app, FragmentActivity::class.java))
        // onActivity runs its block synchronously, so started is filled in before the method
        // returns.
        ActivityScenario.launch(FragmentActivity::class.java).onActivity { activity ->
            val fragment = HostedContactSupportFragment().apply {
                data = this@ContactSupportFragmentTest.data
                arguments = Bundle().apply {
                    // The order reference and identifier passed here are what the assistant extras
                    // and the e-mail body are expected to carry.
                    putParcelable(ContactSupportFragment.ARGS, ContactSupportFragment.Params(
                        orderReference = "REF-9", orderIdentifier = "1234", userFullName = "Ann", userEmail = "ann@example.nl",
                        restaurantId = "r1", orderMode = "delivery", referralScreen = ReferralScreen.ORDER_DETAILS,
                    ))
                }
            }
            // commitNow attaches the fragment synchronously, so it is in place when the button is
            // pressed.
            activity.supportFragmentManager.beginTransaction().add(fragment, "support").commitNow()
            fragment.onSupportButtonClick()
            shadowOf(Looper.getMainLooper()).idle()
            // Only the first activity started after the click is returned, or null if none was
            // started.
            started = shadowOf(activity).nextStartedActivity
        }
        return started
    }

    @Test
    fun assistantFlowOpensTheAssistantForTheOrder() {
        data.supportType = SupportTypeDomainModel(SupportFlow.ASSISTANT, assistantConfiguration = AssistantConfigurationDomainModel("r1", true))

        val intent = clickSupport()!!

        // The assistant activity is matched by class name, and the extras carry the order
        // identifier and reference unchanged.
        assertEquals("com.telvinor.support.assistant.AssistantActivity", intent.component?.className)
        assertEquals("1234", intent.getStringExtra("ORDER_IDENTIFIER_KEY"))
        assertEquals("REF-9", intent.getStringExtra("ORDER_REFERENCE_KEY"))
        // ReferralScreen.ORDER_DETAILS travels as "order_details".
        assertEquals("order_details", intent.getStringExtra("REFERRAL_SCREEN_KEY"))
    }

    @Test
    fun noSupportTypeSendsAnEmailWithTheOrderAndACaseId() {
        // supportType is not set in this test, and the click sends an e-mail.
        val intent = clickSupport()!!

        val mail = MailTo.parse(intent.data.toString())
        assertEquals(Intent.ACTION_SENDTO, intent.action)
        assertEquals("help@example.nl", mail.to)
        // The case id is eight lowercase letters or digits, so the subject is matched by pattern
        // rather than by value, with the subject itself as the failure message.
        assertTrue(mail.subject, Regex("""Customer service Android - \[Case #[a-z0-9]{8}]""").matches(mail.subject))
        // The body ends with a blank line and the order identifier, not the order reference.
        assertTrue(mail.body, mail.body.endsWith("\n\nOrder number: 1234"))
        // Exactly one tracking event is recorded, tagged as an e-mail link for a consumer.
        assertEquals(listOf("hasClickedCustomerSupportLink:EMAIL:CONSUMER"), data.tracked)
    }

    @Test
    fun chatWithNoAgentOnlineFallsBackToEmail() {
        // The last tag holds a literal $languageIso, escaped so that Kotlin does not interpolate
        // it here.
        val credentials = ZendeskCredentialsDomainModel("acc", "app", "Support", "Scoober", listOf("language::\$languageIso"))
        data.supportType = SupportTypeDomainModel(SupportFlow.CHAT, ZendeskConfigurationDomainModel(ZendeskPersonalDetailsDomainModel("Ann", "a@b.nl", "06"), credentials))
        // The chat account is marked offline, so no agent is available.
        Chat.INSTANCE.account = zendesk.chat.Account(zendesk.chat.AccountStatus.OFFLINE, emptyList())

        val intent = clickSupport()!!

        // Visitor tags are set even though chat is skipped. The order identifier tag comes first,
        // and the template's placeholder has been filled with nl.
        assertEquals(listOf("order_reference::1234", "language::nl"), Chat.INSTANCE.visitorTags)
        assertEquals(Intent.ACTION_SENDTO, intent.action)
        // The fallback mail still carries the order number.
        assertTrue(MailTo.parse(intent.data.toString()).body.contains("Order number: 1234"))
    }
}
