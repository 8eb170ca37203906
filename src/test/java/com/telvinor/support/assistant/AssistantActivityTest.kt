/*
 * Runs AssistantActivity under Robolectric against a Dagger data graph whose assistant remote data
 * source, chat session store and outer dependencies all resolve to one SupportFakes held by the
 * test Application. Each test fills that object before launching and reads its tracked events
 * afterwards. AssistantTestApp builds the graph from the real BFF component with only the remote
 * data source overridden, plus empty base and BFF outer components. One test walks from a contact
 * reason to its detail, then a phone call, then the contact form. The other leaves the assistant
 * content unset so loading fails, and checks the email fallback dialog.
 */
package com.telvinor.support.assistant

import android.app.Application
import android.content.Context
import android.content.Intent
import android.telephony.TelephonyManager
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.telvinor.android.bff.di.BffComponent
import com.telvinor.android.bff.di.DaggerBffComponent
import com.telvinor.android.commonkotlin.configuration.TakeawayConfiguration
import com.telvinor.android.commonkotlin.preferences.UserInfoPreferences
import com.telvinor.android.data.assistant.model.AssistantContactActionDataModel
import com.telvinor.android.data.assistant.model.AssistantContactReasonDataModel
import com.telvinor.android.data.assistant.model.AssistantDataModel
import com.telvinor.android.di.assistant.AssistantDataDependencies
import com.telvinor.android.di.assistant.DaggerAssistantDataComponent
import com.telvinor.android.di.assistant.HasAssistantDataDependencies
import com.telvinor.android.di.base.BaseComponent
import com.telvinor.android.di.outer.BffOuterDependencies
import com.telvinor.android.local.di.LocalComponent
import com.telvinor.support.SupportFakes
import com.telvinor.support.di.AssistantComponent
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog

/** The app's Application hands the assistant its data graph. */
class AssistantTestApp : testing.AppStartingApplication(), HasAssistantDataDependencies {
    /**
     * Created along with the Application, so each test's app has its own instance, and tests reach
     * it through app.data.
     */
    val data = SupportFakes()
    /**
     * Builds a new component on every call, but all the data sources inside resolve to the same
     * data object, so state is never split between components.
     */
    override fun assistantDataDependencies(): AssistantDataDependencies = DaggerAssistantDataComponent.factory().create(
        object : BaseComponent {}, data, object : BffOuterDependencies {},
        object : BffComponent by DaggerBffComponent.factory().create(this, TakeawayConfiguration(false), UserInfoPreferences(this)) {
            // Overrides just this member of the delegated BFF component, so assistant content
            // comes from data.assistant instead of the BFF's own source.
            override fun assistantRemoteDataSource() = data
        },
        object : LocalComponent { override fun chatSessionLocalDataSource() = data },
    )
}

@RunWith(AndroidJUnit4::class)
@Config(application = AssistantTestApp::class)
class AssistantActivityTest {
    /**
     * An empty rule: the activity sets its own Compose content, and the rule only finds nodes in
     * whichever activity is running.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app get() = ApplicationProvider.getApplicationContext<AssistantTestApp>()

    @Before
    fun setUp() {
        // Clears the statically cached component so that this test's Application and data graph
        // are used instead of an earlier test's.
        AssistantComponent.component = null
        shadowOf(app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).setSimState(TelephonyManager.SIM_STATE_READY)
    }

    private fun launch(): AssistantActivity {
        // Set inside onActivity, which runs on the main thread before launch returns.
        lateinit var activity: AssistantActivity
        ActivityScenario.launch<AssistantActivity>(
            AssistantActivity.newIntent(app, "1234", "REF-9", "Ann", "ann@example.nl", "order_details", "r1", false),
        ).onActivity { activity = it }
        return activity
    }

    @Test
    fun contactReasonOpensItsDetailAndCallsTheRestaurant() {
        // One contact reason with a link and a single phone action; the fake returns it when the
        // activity asks for content.
        app.data.assistant = AssistantDataModel(
            "delivery", "late", true,
            listOf(AssistantContactReasonDataModel("Where is my order?", "Your order is on its way.", "delivery__late",
                "https://help.example.nl/contact", listOf(AssistantContactActionDataModel("0201234567")))),
        )
        launch().let { activity ->
            compose.onNodeWithText("Where is my order?").performClick()
            compose.onNodeWithText("Your order is on its way.").assertExists()
            compose.onNodeWithText("Call the restaurant").performClick()
            compose.waitForIdle()
            // The call action starts an intent whose data is a tel URI built from the action's
            // number.
            assertEquals("tel:0201234567", shadowOf(activity).nextStartedActivity.data.toString())
            compose.onNodeWithText("Write to us").performClick()
            compose.waitForIdle()
            val form = shadowOf(activity).nextStartedActivity
            assertEquals(AssistantContactFormActivity::class.java.name, form.component?.className)
            // The params pair the reason's link with the token from getToken, which is returned
            // only while loggedIn is true.
            assertEquals(AssistantContactFormActivity.Params("https://help.example.nl/contact", "jwt"), form.getSerializableExtra("PARAMS_KEY"))
        }
        // Checks membership only, because tracked may also hold other events in any order.
        assertEquals(true, app.data.tracked.containsAll(listOf("hasSeenAssistant", "assistant_contact_reason_selected", "assistant_call_restaurant_clicked")))
    }

    @Test
    fun failedLoadOffersEmailWhenChatIsNotSetUp() {
        // assistant stays null here, so getAssistantContent throws and the error screen shows.
        launch().let { activity ->
            compose.onNodeWithText("We could not load your order's help topics.").assertExists()
            compose.onNodeWithText("Contact us").performClick()
            compose.waitForIdle()
            val dialog = ShadowAlertDialog.getLatestAlertDialog()
            // The message names the email from countryModel, as the dialog reports that no email
            // app was found.
            assertEquals("No email app found. Please write to help@example.nl.", shadowOf(dialog).message.toString())
        }
    }
}
