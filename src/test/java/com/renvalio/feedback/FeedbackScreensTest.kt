/*
 * Hilt-backed Robolectric tests of the two feedback screens. Each launches the activity with the
 * extra it reads, waits with settleUntil, and reads the text of the fragment that fills the
 * screen's container. The Usabilla screen is also checked with a blank form id, which should close
 * the activity and show an error toast.
 */
package com.renvalio.feedback

import android.app.Application
import android.content.Intent
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.renvalio.feedback.ui.PassiveFeedbackFormActivity
import com.renvalio.payments.settleUntil
import com.telvinor.android.R
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import events.PassiveFeedbackFormRequestEvent
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@HiltAndroidTest
@RunWith(AndroidJUnit4::class)
@Config(application = HiltTestApplication::class)
class FeedbackScreensTest {
    /**
     * Hilt's test rule, which builds the injected graph that the launched activities use.
     */
    @get:Rule val hilt = HiltAndroidRule(this)
    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * Finds the fragment in the given container and reads its root view as a TextView. If there is
     * no fragment or view, the nullable text's toString() gives the string "null", so the
     * assertion fails with a clear mismatch instead of a crash.
     */
    private fun formText(activity: FragmentActivity, container: Int) =
        (activity.supportFragmentManager.findFragmentById(container)?.view as TextView?)?.text.toString()

    @Test
    fun usabillaFormLoadsTheRequestedFormAndABlankIdEndsWithAnError() {
        // The form id travels under this exact extra key; the screen shows "Feedback form form-7".
        val intent = Intent(app, UsabillaFeedbackActivity::class.java)
            .putExtra("com.renvalio.dispatcher.OrdersDispatcher.extras.EXTRA_UB_FORM_ID", "form-7")
        ActivityScenario.launch<UsabillaFeedbackActivity>(intent).use { scenario ->
            settleUntil { true }
            scenario.onActivity { assertEquals("Feedback form form-7", formText(it, R.id.main_activity_frame)) }
        }
        // A single space counts as a blank id. The activity should then finish on its own and show
        // the "couldn't be loaded" toast.
        val blank = Intent(app, UsabillaFeedbackActivity::class.java)
            .putExtra("com.renvalio.dispatcher.OrdersDispatcher.extras.EXTRA_UB_FORM_ID", " ")
        ActivityScenario.launch<UsabillaFeedbackActivity>(blank).use { scenario ->
            settleUntil { scenario.state == Lifecycle.State.DESTROYED }
            assertEquals("The feedback form couldn't be loaded. Please try again later.", ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun passiveFormShowsTheRequestedFormWithItsScreen() {
        // The request event carries the form id and the screen name; both appear in the shown text
        // as "passive-1" and "{screen=menu}".
        val intent = Intent(app, PassiveFeedbackFormActivity::class.java)
            .putExtra("passive_feedback_form_request_event", PassiveFeedbackFormRequestEvent("passive-1", "menu"))
        ActivityScenario.launch<PassiveFeedbackFormActivity>(intent).use { scenario ->
            settleUntil { true }
            scenario.onActivity { assertEquals("Feedback form passive-1 {screen=menu}", formText(it, R.id.placeholderFragment)) }
        }
    }
}
