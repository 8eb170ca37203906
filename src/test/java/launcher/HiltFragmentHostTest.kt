/*
 * Hosts AccountInfoFragment in HiltFragmentHost, with a StandInServer serving AccountRoutes and a
 * signed-in account, and checks the fragment's email field. AccountRoutes is reset and the URL
 * property is set before signIn, since signIn talks to that server. The host is registered with
 * the shadowed package manager before launch so that the intent resolves.
 */
package launcher

import android.content.Intent
import android.os.Looper
import android.widget.EditText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.renvalio.account.accountinfo.AccountInfoFragment
import com.telvinor.android.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import standin.AccountRoutes
import standin.StandInServer

/** The start command's host runs an account Hilt fragment in the app's own graph (the README's line). */
@RunWith(AndroidJUnit4::class)
class HiltFragmentHostTest {
    @Test
    fun theAccountInfoFragmentStartsInTheAppAndShowsTheAccount(): Unit = StandInServer(listOf(AccountRoutes)).use { server ->
        AccountRoutes.reset()
        System.setProperty("standin.server.url", server.start())
        testing.signIn()
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        shadowOf(app.packageManager).addActivityIfNotPresent(android.content.ComponentName(app, HiltFragmentHost::class.java))
        ActivityScenario.launch<HiltFragmentHost>(Intent(app, HiltFragmentHost::class.java)).use { scenario ->
            scenario.onActivity { it.supportFragmentManager.beginTransaction().add(android.R.id.content, AccountInfoFragment()).commitNow() }
            // Twenty rounds of idling with 20 ms sleeps, about 400 ms in all, let the server's
            // answer reach the main looper before the field is read.
            repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
            scenario.onActivity { assertEquals("jo@example.com", it.findViewById<EditText>(R.id.account_email).text.toString()) }
            // Makes the use block yield Unit, matching the test function's declared return type.
            Unit
        }
    }
}
