/*
 * Drives three account and sidebar screens under Robolectric with Hilt, against a StandInServer
 * that serves only AccountRoutes. The screens cover re-entering a password to connect a social
 * account, asking for a password-reset link, and picking a country from the sidebar. Before each
 * test the routes are reset, the server is started, its URL is put in the standin.server.url
 * system property, and the application is handed to TakeawayApplication; after each test the
 * server is closed. The settle helper pumps the main looper while replies arrive from other
 * threads.
 */
package com.telvinor.android.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.telvinor.android.R
import com.telvinor.android.TakeawayApplication
import com.telvinor.android.activity.sidebar.ForgotPasswordActivity
import com.telvinor.android.activity.sidebar.login.connectsocialaccount.ConnectSocialAccountFragment
import com.telvinor.android.domain.user.model.UserSocialType
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.AccountRoutes
import standin.StandInServer
import testing.hostFragment
import testing.visibleTexts

@HiltAndroidTest
@RunWith(AndroidJUnit4::class)
@Config(application = testing.AppTestApplication_Application::class)
class AccountSidebarScreensTest {
    @get:Rule val hilt = HiltAndroidRule(this)
    /**
     * JUnit builds a new instance for each test method, so each test gets its own server, started
     * in start and closed in stop.
     */
    private val server = StandInServer(listOf(AccountRoutes))
    private val app: android.app.Application = ApplicationProvider.getApplicationContext()

    @Before fun start() {
        AccountRoutes.reset()
        System.setProperty("standin.server.url", server.start())
        TakeawayApplication.application = app
    }

    @After fun stop() = server.close()

    /** Lets the main looper run, and under load goes on (up to 10 s) until [until] holds. */
    private fun settle(until: () -> Boolean = { true }) {
        var rounds = 0
        // The first 20 rounds always run, about 400 ms of sleeps. After that the loop goes on only
        // while until is false and stops once rounds reaches 500. So the default until ends it
        // after 20 rounds, and a condition that never holds ends it near 10 s.
        while (rounds++ < 20 || (!until() && rounds < 500)) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
    }

    @Test
    fun connectSocialAccountSignsInWithThePasswordAndReturnsTheUser() {
        val scenario = hostFragment(ConnectSocialAccountFragment.newInstance("jo@example.com", UserSocialType.GOOGLE))
        scenario.onActivity { activity ->
            settle()
            val root = activity.findViewById<ViewGroup>(android.R.id.content)
            // One single text must hold the email, the social type name and the country together,
            // not three separate views.
            assertTrue(visibleTexts(root).any { "jo@example.com" in it && "GOOGLE" in it && "United Kingdom" in it })
            val button = activity.findViewById<TextView>(R.id.reenterPasswordConfirmButton)
            button.performClick()
            // With the field still empty, the prompt must show straight after the click, with no
            // settle in between.
            assertTrue("Please enter your password" in visibleTexts(root))

            // The password input is the second child of the reenterPasswordEditText group, read as
            // a TextView.
            val field = root.findViewById<ViewGroup>(R.id.reenterPasswordEditText).getChildAt(1) as TextView
            // Wrong password: the wait ends once the button is enabled, and the activity must
            // still be open afterwards.
            field.text = "bad-pass"; button.performClick(); settle { button.isEnabled }
            assertTrue(button.isEnabled)
            assertFalse(activity.isFinishing)

            val links = ArrayList<android.view.View>()
            root.findViewsWithText(links, "Forgot your password?", android.view.View.FIND_VIEWS_WITH_TEXT)
            links.single().performClick()
            // The application's shadow queues every startActivity call, and nextStartedActivity
            // takes the oldest one off that queue.
            val forgot = shadowOf(app).nextStartedActivity
            assertEquals(ForgotPasswordActivity::class.java.name, forgot.component?.className)

            // The right password must finish the activity; the wait ends as soon as isFinishing
            // turns true.
            field.text = "current-pass"; button.performClick(); settle { activity.isFinishing }
            assertTrue(activity.isFinishing)
        }
        // Read after onActivity returns: the finished activity must have set RESULT_OK with the
        // email in the user_email extra.
        assertEquals(Activity.RESULT_OK, scenario.result.resultCode)
        assertEquals("jo@example.com", scenario.result.resultData.getStringExtra("user_email"))
    }

    @Test
    fun forgotPasswordAsksTheServerForAResetLink() {
        ActivityScenario.launch<ForgotPasswordActivity>(ForgotPasswordActivity.starterIntent(app, "jo@example.com")).onActivity {
            // The wait ends once the status text is no longer empty.
            it.findViewById<TextView>(R.id.forgot_password_send).performClick(); settle { it.findViewById<TextView>(R.id.forgot_password_status).text.isNotEmpty() }
            // AccountRoutes records the email of each reset request, so exactly one request for
            // this address must have reached the server.
            assertEquals(listOf("jo@example.com"), AccountRoutes.passwordResetsSent)
            assertTrue(it.findViewById<TextView>(R.id.forgot_password_status).text.startsWith("If there is an account"))
        }
    }

    @Test
    fun countrySelectSavesThePickedCountryAndReturnsToTheRestaurantList() {
        ActivityScenario.launch<RestaurantListActivity>(Intent(app, RestaurantListActivity::class.java)).onActivity { activity ->
            val sidebar = activity.findViewById<ViewGroup>(R.id.sidebar)
            // The sidebar's first child is the country row, and its label carries the current
            // country.
            assertEquals("Select your country: United Kingdom", (sidebar.getChildAt(0) as TextView).text.toString())
            sidebar.getChildAt(0).performClick(); settle()
            val dialog = ShadowDialog.getLatestDialog()
            assertTrue(dialog.isShowing)
            val rows = dialog.findViewById<ViewGroup>(R.id.contentList)
            // The Germany row is found by its title rather than by position, so the order of the
            // list does not matter.
            val germany = (0 until rows.childCount).map(rows::getChildAt)
                .first { it.findViewById<TextView>(R.id.title).text == "Germany" }
            germany.performClick(); settle()
            // The pick is stored as the code DE under preferred_country in the
            // RenvaLioSharedPreferences file.
            assertEquals("DE", app.getSharedPreferences("RenvaLioSharedPreferences", Context.MODE_PRIVATE).getString("preferred_country", null))
            val next = shadowOf(app).nextStartedActivity
            assertEquals(RestaurantListActivity::class.java.name, next.component?.className)
            // The restaurant list must be restarted with FLAG_ACTIVITY_CLEAR_TOP set, and the
            // sidebar label must already show the new country.
            assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
            assertFalse(dialog.isShowing)
            assertEquals("Select your country: Germany", (sidebar.getChildAt(0) as TextView).text.toString())
        }
    }
}
