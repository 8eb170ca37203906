/*
 * Runs TakeawayPayWebViewActivity against a StandInServer and follows its WebView through the
 * Robolectric shadow. Signed in, it loads base plus pay plus the PATH extra, the toolbar reload
 * reloads, and the JavaScript bridge refreshes the token, opens sign-in when no newer token exists
 * and writes a language cookie. Signed out, the sign-in screen starts first, and the page loads
 * only after its OK result is handed back. The page's cookies are read from CookieManager and sent
 * again on a plain OkHttp request to check what the server answers for the loaded URL.
 */
package com.telvinor.android.activity.content.allowance.webview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.material.appbar.MaterialToolbar
import com.renvalio.di.AppComponent
import com.renvalio.di.getComponent
import com.renvalio.payments.settleUntil
import com.telvinor.android.R
import com.telvinor.android.activity.sidebar.LoginActivity
import com.telvinor.android.core.authentication.token.TakeawayPayOverviewViewModel
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import standin.AccountRoutes
import standin.StandInServer

/** Runs in the app itself (TakeawayApplication), which the screen is injected from, as the start command starts it. */
@RunWith(AndroidJUnit4::class)
class TakeawayPayWebViewActivityTest {
    private val server = StandInServer()
    /**
     * The server starts while the instance is built, so base and the system property exist before
     * any launch.
     */
    private val base = server.start().also { System.setProperty("standin.server.url", it) }
    private val app: Context = ApplicationProvider.getApplicationContext()

    /**
     * AccountRoutes keeps shared state, so it is reset after each test along with closing the
     * server.
     */
    @After fun stop() { server.close(); AccountRoutes.reset() }

    private fun launch(vararg extras: Pair<String, String>) = ActivityScenario.launch<TakeawayPayWebViewActivity>(
        Intent(app, TakeawayPayWebViewActivity::class.java).apply { extras.forEach { (k, v) -> putExtra(k, v) } },
    )

    /**
     * Reads the current token from the app's account store; the !! throws if nobody is signed in.
     */
    private fun token() = (app as android.app.Application).getComponent<AppComponent>().accountStore().token!!

    /** The page's cookies (secure ones: the stand-in server is served over http, so they are looked up as https). */
    private fun cookies(url: String): String = CookieManager.getInstance().getCookie(url.replace("http://", "https://")).orEmpty()

    /**
     * Fetches the URL with the WebView's cookies attached and returns the status code and body
     * text; use closes the response.
     */
    private fun page(url: String) = OkHttpClient().newCall(
        Request.Builder().url(url).header("Cookie", cookies(url)).build(),
    ).execute().use { it.code to it.body!!.string() }

    @Test
    fun signedInPageLoadsWithTheTokenReloadsAndRefreshesIt() {
        testing.signIn()
        // The PATH extra is added to base plus pay, as the URL assertion below shows.
        launch("PATH" to "/transactions").use { scenario ->
            lateinit var activity: TakeawayPayWebViewActivity
            scenario.onActivity { activity = it }
            val web = shadowOf(activity.findViewById<WebView>(R.id.takeawayPayWebView))
            // The wait ends at the first loadUrl the shadow records.
            settleUntil { web.lastLoadedUrl != null }
            assertEquals("${base}pay/transactions", web.lastLoadedUrl)
            val (code, html) = page(web.lastLoadedUrl)
            assertEquals(200, code)
            // The html is the failure message, so a mismatch prints the page that was served.
            assertTrue(html, "Takeaway Pay: transactions" in html && "jo@example.com" in html)

            activity.findViewById<MaterialToolbar>(R.id.takeawayPayWebviewActivityToolbar).menu.performIdentifierAction(R.id.menu_item_reload, 0)
            // The shadow counts reload calls, and only the toolbar item has reloaded so far.
            assertEquals(1, web.reloadInvocations)

            // The web app's token is refused: after a new sign-in it gets the new one; with none newer, the sign-in screen opens
            val bridge = web.getJavascriptInterface("AndroidWebInterface") as TakeawayPayOverviewViewModel
            testing.signIn()
            bridge.refreshToken()
            settleUntil { web.reloadInvocations == 2 }
            // The pay cookie must carry the token now held in the account store, after the second
            // sign-in.
            assertTrue(cookies("${base}pay").contains("access_token=${token()}"))
            bridge.changeLanguage("nl")
            bridge.refreshToken()
            // peek leaves the started intent queued, so the next line can still take it.
            settleUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
            assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivityForResult.intent.component?.className)
            // Loading the cookie parameters again writes the language chosen above into the pay
            // cookies.
            bridge.loadWebViewCookieParams(isRefresh = false, isDeeplink = false)
            settleUntil { cookies("${base}pay").contains("language=nl") }
            assertTrue(cookies("${base}pay").contains("language=nl"))
        }
    }

    @Test
    fun signedOutOpensTheSignInAndLoadsThePageAfterIt() {
        launch().use { scenario ->
            lateinit var activity: TakeawayPayWebViewActivity
            scenario.onActivity { activity = it }
            // Signed out, the activity must start LoginActivity for a result before any page
            // loads.
            settleUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
            val login = shadowOf(activity).nextStartedActivityForResult.intent
            assertEquals(LoginActivity::class.java.name, login.component?.className)

            // The captured login intent is launched as its own scenario so its result can be read.
            ActivityScenario.launchActivityForResult<LoginActivity>(login).use { signIn ->
                settleUntil { true }
                signIn.onActivity {
                    it.findViewById<EditText>(R.id.login_email).setText(AccountRoutes.email)
                    it.findViewById<EditText>(R.id.login_password).setText(AccountRoutes.password)
                    it.findViewById<TextView>(R.id.login_button).performClick()
                }
                // The wait ends once the sign-in screen is destroyed, after it has handled the
                // credentials.
                settleUntil { signIn.state == androidx.lifecycle.Lifecycle.State.DESTROYED }
                assertEquals(Activity.RESULT_OK, signIn.result.resultCode)
            }
            // Delivers the OK result to the web activity through its shadow, matched to the login
            // intent it started.
            shadowOf(activity).receiveResult(login, Activity.RESULT_OK, null)
            val web = shadowOf(activity.findViewById<WebView>(R.id.takeawayPayWebView))
            settleUntil { web.lastLoadedUrl != null }
            // With no PATH extra, the loaded page is base plus pay alone.
            assertEquals("${base}pay", web.lastLoadedUrl)
            assertEquals(200, page(web.lastLoadedUrl).first)
        }
    }
}
