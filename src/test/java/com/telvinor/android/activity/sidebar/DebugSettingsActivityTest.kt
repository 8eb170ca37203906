/*
 * Checks the debug settings screen against a StandInServer. Once a feature URL named checkout is
 * registered by a POST, the pick button must open ListPickerActivity with that name. Handing back
 * index 0 must store base plus features/checkout/ as the selected base URL and show the restart
 * toast. With the server closed before launch, the screen must show its VPN warning banner.
 */
package com.telvinor.android.activity.sidebar

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.renvalio.payments.settleUntil
import com.telvinor.android.R
import com.telvinor.android.common.sharedprefs.Prefs
import com.telvinor.android.ui.activity.ListPickerActivity
import com.telvinor.android.ui.widget.WarningBanner
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.StandInServer

/** Runs in the app itself (TakeawayApplication), which the screen is injected from. */
@RunWith(AndroidJUnit4::class)
class DebugSettingsActivityTest {
    private val server = StandInServer()
    /**
     * The server starts in the initializer, so base is ready for both the POST and the expected
     * URL.
     */
    private val base = server.start().also { System.setProperty("standin.server.url", it) }
    private val app: Application = ApplicationProvider.getApplicationContext()

    @After fun stop() = server.close()

    @Test
    fun pickingAFeatureUrlSavesItAndRestarts() {
        val post = Request.Builder().url("${base}feature-urls").post("""{"name":"checkout"}""".toRequestBody("application/json".toMediaType())).build()
        // The response is closed unread, since the registration only has to exist before the
        // screen asks for the list.
        OkHttpClient().newCall(post).execute().close()
        ActivityScenario.launch<DebugSettingsActivity>(Intent(app, DebugSettingsActivity::class.java)).use { scenario ->
            lateinit var activity: DebugSettingsActivity
            scenario.onActivity { activity = it }
            val pick = activity.findViewById<View>(R.id.selectedUrlEditButton)
            // The wait ends once the pick button is enabled.
            settleUntil { pick.isEnabled }
            pick.performClick()
            // Takes the intent started for a result, which must carry the feature names in its
            // items extra.
            val picker = shadowOf(activity).nextStartedActivityForResult
            assertEquals(ListPickerActivity::class.java.name, picker.intent.component?.className)
            assertEquals(listOf("checkout"), picker.intent.getStringArrayExtra("items")!!.toList())
            // A picked_index of 0 chooses the first and only item, checkout.
            shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra("picked_index", 0))
            assertEquals("${base}features/checkout/", Prefs.App.selectedBaseUrl.get())
            // The toast text puts the same URL on its own line after the prefix.
            assertEquals("Restarting with WS URL:\n ${base}features/checkout/", ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun unreachableFeatureUrlsShowTheVpnWarning() {
        // Closing the server before launch leaves the screen's feature-URL request with nothing to
        // reach.
        server.close()
        ActivityScenario.launch<DebugSettingsActivity>(Intent(app, DebugSettingsActivity::class.java)).use { scenario ->
            lateinit var banner: WarningBanner
            scenario.onActivity { banner = it.findViewById(R.id.vpnWarning) }
            settleUntil { banner.visibility == View.VISIBLE }
            assertEquals(View.VISIBLE, banner.visibility)
        }
    }
}
