/*
 * Checks the account API calls and the account info and change-password screens against a
 * StandInServer with AccountRoutes, using the app's Hilt graph. Before each test, AccountRoutes is
 * reset and the app is pointed at the server through the standin.server.url property. The screen
 * tests sign in first and host the fragment. They then type, click, and read back field errors,
 * status text and what AccountRoutes holds. settle lets background calls finish and their results
 * reach the main thread.
 */
package com.renvalio.account

import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import com.renvalio.account.accountinfo.AccountInfoFragment
import com.renvalio.account.changepassword.ChangePasswordFragment
import com.renvalio.account.data.AccountRepository
import com.renvalio.authorization.data.AuthenticationRepository
import Ng.ConnectResult
import gg.AuthRequests
import kotlinx.coroutines.runBlocking
import retrofit2.HttpException
import javax.inject.Inject
import com.telvinor.android.R
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.AccountRoutes
import standin.StandInServer
import testing.hostFragment
import testing.signIn

@HiltAndroidTest
@RunWith(AndroidJUnit4::class)
@Config(application = testing.AppTestApplication_Application::class)
class AccountScreensTest {
    @get:Rule val hilt = HiltAndroidRule(this)
    private val server = StandInServer(listOf(AccountRoutes))

    @Before fun start() {
        // Reset before each test, so the AccountRoutes values asserted below start from their
        // reset state.
        AccountRoutes.reset()
        System.setProperty("standin.server.url", server.start())
    }

    @After fun stop() = server.close()

    @Inject lateinit var authentication: AuthenticationRepository
    @Inject lateinit var account: AccountRepository

    @Test
    fun accountCallsCarryTheTokenOfTheSignInAndAreRefusedWithoutOne() = runBlocking {
        hilt.inject()
        // Before any sign-in the account call is refused with 401.
        assertEquals(401, (account.getAccount().exceptionOrNull() as HttpException).code())
        assertEquals(ConnectResult.Success, authentication.login(AuthRequests.Login("jo@example.com", "current-pass", "")))
        // After a successful sign-in the same call returns the account.
        assertEquals("jo@example.com", account.getAccount().getOrThrow().email)
    }

    /**
     * Twenty rounds of idling the main looper with a 20 ms sleep, at least 400 ms in all, so
     * results from other threads are posted and handled.
     */
    private fun settle() = repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

    @Test
    fun accountInfoShowsTheAccountAndSavesValidChangesOnly() {
        signIn()
        hostFragment(AccountInfoFragment()).onActivity { activity ->
            settle()
            val email = activity.findViewById<EditText>(R.id.account_email)
            val phone = activity.findViewById<EditText>(R.id.account_phone)
            assertEquals("jo@example.com", email.text.toString())
            assertEquals("+44 20 7946 0000", phone.text.toString())

            email.setText("not-an-email")
            activity.findViewById<TextView>(R.id.account_save).performClick()
            // An invalid email stops the save and puts an error on the email field.
            assertEquals("Enter a valid email address", email.error)
            phone.setText("12")
            email.setText("sam@example.com")
            activity.findViewById<TextView>(R.id.account_save).performClick()
            // With the email fixed, the two-digit phone number is refused next.
            assertEquals("Enter a valid phone number", phone.error)
            // Nothing reached the server while a field was invalid.
            assertEquals("jo@example.com", AccountRoutes.email)

            phone.setText("07700 900123")
            activity.findViewById<TextView>(R.id.account_save).performClick()
            settle()
            // With both fields valid, the save reaches the server.
            assertEquals("sam@example.com", AccountRoutes.email)
            assertEquals("07700 900123", AccountRoutes.phoneNumber)
            assertEquals("Your details are saved", activity.findViewById<TextView>(R.id.account_status).text.toString())
        }
    }

    @Test
    fun changePasswordChecksTheFormThenTheServer() {
        signIn()
        hostFragment(ChangePasswordFragment()).onActivity { activity ->
            val current = activity.findViewById<EditText>(R.id.current_password)
            val new = activity.findViewById<EditText>(R.id.new_password)
            val confirm = activity.findViewById<EditText>(R.id.confirm_password)
            val button = activity.findViewById<TextView>(R.id.change_password_button)
            val status = activity.findViewById<TextView>(R.id.change_password_status)

            button.performClick()
            // An empty form is checked first on the current password.
            assertEquals("Enter your current password", current.error)
            current.setText("wrong-pass"); new.setText("short"); button.performClick()
            // "short" has five characters, under the eight-character minimum.
            assertEquals("Use at least 8 characters", new.error)
            new.setText("new-password"); confirm.setText("other-password"); button.performClick()
            assertEquals("The passwords don't match", confirm.error)

            confirm.setText("new-password"); button.performClick(); settle()
            // The form passes, but the server refuses the wrong current password, which stays
            // unchanged.
            assertEquals("Your current password is not right", status.text.toString())
            assertEquals("current-pass", AccountRoutes.password)

            current.setText("current-pass"); button.performClick(); settle()
            // With the right current password, the server stores the new one.
            assertEquals("Your password is changed", status.text.toString())
            assertEquals("new-password", AccountRoutes.password)
        }
    }
}
