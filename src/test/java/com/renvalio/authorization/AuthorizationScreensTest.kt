/*
 * Robolectric and Hilt tests of the sign-in screens, run against a StandInServer serving
 * AccountRoutes, whose state is reset before each test and read back by the assertions. Each
 * fragment is hosted in a Hilt activity and given a recording NavController, then driven by
 * clicks. After each click, `settle` drains the main looper repeatedly so that work finishing on
 * other threads gets posted and run. The tests cover account deletion, the MFA help screen, the
 * password login form with its challenge and MFA handoffs, and the passwordless Compose form that
 * sits behind a feature flag.
 */
package com.renvalio.authorization

import Mg.AuthViewModel
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import androidx.navigation.Navigation
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.renvalio.authorization.ui.activity.AuthResult
import com.renvalio.authorization.ui.fragments.deleteaccount.DeleteAccountFragment
import com.renvalio.authorization.ui.fragments.login.LoginFragment
import com.renvalio.authorization.ui.fragments.mfa.MfaOrigin
import com.renvalio.authorization.ui.fragments.mfa.MfaRequired
import com.renvalio.authorization.ui.fragments.mfa.help.MfaHelpFragment
import com.telvinor.android.R
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import Ng.ChallengeRequired
import Ng.AuthFlowType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.AccountRoutes
import standin.StandInServer
import testing.HiltHostActivity
import testing.hostFragment
import testing.signIn
import testing.recordingNavController

@HiltAndroidTest
@RunWith(AndroidJUnit4::class)
@Config(application = testing.AppTestApplication_Application::class)
class AuthorizationScreensTest {
    /**
     * Hilt has to inject before the Compose rule starts, which is what the rule order sets up.
     */
    @get:Rule(order = 0) val hilt = HiltAndroidRule(this)
    @get:Rule(order = 1) val compose = createEmptyComposeRule()
    private val server = StandInServer(listOf(AccountRoutes))
    private lateinit var serverUrl: String

    /**
     * AccountRoutes keeps state such as deleted, mfaEnabled and the links sent, so it is reset
     * before each test. The server url is published as the standin.server.url system property, and
     * the FAQ assertion expects links built from it.
     */
    @Before fun start() {
        AccountRoutes.reset()
        serverUrl = server.start()
        System.setProperty("standin.server.url", serverUrl)
    }

    @After fun stop() = server.close()

    /**
     * Twenty rounds of idling the main looper, with a 20 ms sleep after each, give background work
     * about 400 ms to post its results back. A result posted later than that is not seen by the
     * assertions that follow.
     */
    private fun settle() = repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

    /** Hosts [fragment] with a recording NavController over [graph] at [start]; runs [block] on the activity. */
    private fun withNav(fragment: Fragment, graph: Int, start: Int, block: (HiltHostActivity, NavHostController) -> Unit) {
        // The NavController is attached to the fragment's view only after the view exists.
        // Navigation lookups from the fragment then find this recording controller.
        hostFragment(fragment).onActivity { activity ->
            val nav = recordingNavController(activity, graph, start)
            Navigation.setViewNavController(fragment.requireView(), nav)
            settle()
            block(activity, nav)
        }
    }

    @Test
    fun deleteAccountDeletesOnTheServerAndShowsTheConfirmationElseTheError() {
        // The second hosting runs against the same AccountRoutes state after a successful delete.
        // It expects the failure path: no navigation, the error shown and the button enabled
        // again.
        signIn()
        withNav(DeleteAccountFragment(), R.xml.delete_account_navigation, R.id.deleteAccountFragment) { activity, nav ->
            activity.findViewById<TextView>(R.id.delete_button).performClick()
            settle()
            assertTrue(AccountRoutes.deleted)
            assertEquals(R.id.deleteAccountConfirmationFragment, nav.currentDestination?.id)
        }
        withNav(DeleteAccountFragment(), R.xml.delete_account_navigation, R.id.deleteAccountFragment) { activity, nav ->
            activity.findViewById<TextView>(R.id.delete_button).performClick()
            settle()
            assertEquals(R.id.deleteAccountFragment, nav.currentDestination?.id)
            assertTrue(activity.findViewById<TextView>(R.id.error).isShown)
            assertTrue(activity.findViewById<TextView>(R.id.delete_button).isEnabled)
        }
    }

    @Test
    fun mfaHelpShowsTheEmailOpensTheFaqAndGoesBackToLoginOrGuestRegistration() {
        // The email arrives through the arguments under MFA_HELP_EMAIL_ADDRESS_EXTRA. The last
        // assertion shows that hosting the fragment without it throws IllegalArgumentException.
        val args = bundleOf("MFA_HELP_EMAIL_ADDRESS_EXTRA" to "jo@example.com")
        withNav(MfaHelpFragment().apply { arguments = args }, R.xml.auth_navigation, R.id.mfaHelpFragment) { activity, nav ->
            assertTrue(activity.findViewById<TextView>(R.id.mfa_help_body).text.contains("jo@example.com"))
            activity.findViewById<TextView>(R.id.mfa_help_faq_button).performClick()
            val faq = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, faq.action)
            // The expected string is the server url followed directly by help/sign-in, so it
            // assumes the url ends in a slash.
            assertEquals(serverUrl + "help/sign-in", faq.dataString)
            activity.findViewById<TextView>(R.id.mfa_help_continue_button).performClick()
            assertEquals(R.id.loginFragment, nav.currentDestination?.id)
        }
        // Starting the graph at guest registration and then navigating to help leaves guest
        // registration underneath. Continue is then expected to return there rather than to login.
        withNav(MfaHelpFragment().apply { arguments = args }, R.xml.auth_navigation, R.id.guestRegistrationFragment) { activity, nav ->
            nav.navigate(R.id.mfaHelpFragment)
            activity.findViewById<TextView>(R.id.mfa_help_continue_button).performClick()
            assertEquals(R.id.guestRegistrationFragment, nav.currentDestination?.id)
        }
        assertThrows(IllegalArgumentException::class.java) { hostFragment(MfaHelpFragment()) }
    }

    @Test
    fun loginChecksTheFormSignsInAndHandsOffToChallengeAndMfa() {
        withNav(LoginFragment(), R.xml.auth_navigation, R.id.loginFragment) { activity, nav ->
            val email = activity.findViewById<EditText>(R.id.login_email)
            val password = activity.findViewById<EditText>(R.id.login_password)
            val button = activity.findViewById<TextView>(R.id.login_button)
            val error = activity.findViewById<TextView>(R.id.login_error)
            // Fetched from the activity's ViewModelStore. The test calls onChallengeAnswered on it
            // directly and reads activityResultData.
            val auth = ViewModelProvider(activity)[AuthViewModel::class.java]

            // With both fields empty, the click only sets the form error text.
            button.performClick()
            assertEquals("Enter your email and password", error.text.toString())
            email.setText("jo@example.com"); password.setText("bad-pass")
            // Three clicks with the wrong password. After them, the correct password is expected
            // to come back as a challenge instead of a sign-in.
            repeat(3) { button.performClick(); settle() }
            assertEquals("Your email or password is not right", error.text.toString())

            password.setText("current-pass")
            button.performClick(); settle()
            // The challenge travels as a Serializable navigation argument holding the email,
            // password, flow type and challenge id.
            val challenge = nav.currentBackStackEntry!!.arguments!!.getSerializable("CHALLENGE_REQUIRED_EXTRA")
            assertEquals(ChallengeRequired("jo@example.com", "current-pass", AuthFlowType.LOGIN, "captcha-3"), challenge)

            nav.popBackStack()
            // The field is cleared first, so the restored password shows that answering the
            // challenge reuses the saved credentials before the result becomes SUCCESS.
            password.setText("")
            auth.onChallengeAnswered("answer"); settle()
            assertEquals("current-pass", password.text.toString())
            assertEquals(AuthResult.SUCCESS, auth.activityResultData.value)

            // With MFA switched on at the server, the same sign-in hands off to the MFA screen.
            // The expected token is built from the email's hashCode, and the email is expected
            // masked after its first letter.
            AccountRoutes.mfaEnabled = true
            button.performClick(); settle()
            val mfa = nav.currentBackStackEntry!!.arguments!!.getSerializable("MFA_REQUIRED_EXTRA") as MfaRequired
            assertEquals(MfaRequired("mfa-${"jo@example.com".hashCode()}", "j***@example.com", MfaOrigin.PASSWORD, "jo@example.com", "current-pass"), mfa)

            nav.popBackStack()
            // The reset password screen is expected to receive the typed email as a pre-fill
            // argument.
            activity.findViewById<TextView>(R.id.login_reset_password).performClick()
            assertEquals(R.id.resetPasswordFragment, nav.currentDestination?.id)
            assertEquals("jo@example.com", nav.currentBackStackEntry!!.arguments!!.getString("INTENT_EXTRA_PRE_FILL_EMAIL"))
        }
    }

    @Test
    fun passwordlessFlagShowsTheLinkFormWhichChecksTheEmail() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // commit() writes synchronously, so the flag is stored before the fragment is hosted.
        app.getSharedPreferences("feature_flags", android.content.Context.MODE_PRIVATE).edit().putBoolean("passwordless_login", true).commit()
        hostFragment(LoginFragment())
        compose.onNodeWithText("Sign in with a link").assertExists()
        compose.onNodeWithText("Email").performTextInput("jo@")
        // The incomplete address fails the form's check, and the still empty passwordlessLinksSent
        // list shows no link was requested.
        compose.onNodeWithText("Send me a link").performClick()
        compose.onNodeWithText("Enter a valid email address").assertExists()
        assertTrue(AccountRoutes.passwordlessLinksSent.isEmpty())
    }
}
