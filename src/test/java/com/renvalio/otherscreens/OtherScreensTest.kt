package com.renvalio.otherscreens

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.Lifecycle
import androidx.preference.SwitchPreferenceCompat
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import appconfig.CountryCode
import appupdate.AppUpdateModule
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.renvalio.appsupport.version.ui.UpgradeActivity
import com.renvalio.configuration.flags.feature.FeatureFlagActivity
import com.renvalio.configuration.flags.feature.FeatureFlagFragment
import com.renvalio.location.mapvalidation.MapValidationActivity
import com.renvalio.location.oneaddressautocomplete.OneAddressAutocompleteActivity
import com.renvalio.payments.settleUntil
import dagger.hilt.android.testing.BindValue
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import dagger.hilt.android.testing.UninstallModules
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandInServer

@HiltAndroidTest
@UninstallModules(AppUpdateModule::class)
@RunWith(AndroidJUnit4::class)
@Config(application = HiltTestApplication::class)
class OtherScreensTest {
    @get:Rule(order = 0) val hilt = HiltAndroidRule(this)
    @get:Rule(order = 1) val compose = createEmptyComposeRule()
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val server = StandInServer()
    /**
     * The property is set as the test instance is constructed, before any test body launches an
     * activity.
     */
    private val base = server.start().also { System.setProperty("standin.server.url", it) }

    @BindValue @JvmField val appUpdateManager: AppUpdateManager = FakeAppUpdateManager(ApplicationProvider.getApplicationContext())

    @After fun stop() = server.close()

    @Test
    fun featureFlagsListTheCountrysFlagsSaveASwitchAndFilterByTitle() {
        // commit writes synchronously, so the preferred country is stored before the activity
        // launches.
        app.getSharedPreferences("RenvaLioSharedPreferences", Context.MODE_PRIVATE).edit().putString("preferred_country", "BG").commit()
        val intent = Intent(app, FeatureFlagActivity::class.java).putExtra("countryCode", CountryCode.BG)
        ActivityScenario.launch<FeatureFlagActivity>(intent).use { scenario ->
            settleUntil { true }
            scenario.onActivity { activity ->
                val fragment = activity.supportFragmentManager.findFragmentByTag("FeatureFlagFragment") as FeatureFlagFragment
                // The BG flag key only exists because the country extra and the stored preference
                // are both BG. The !! fails the test if the fragment did not list it.
                val flag = fragment.findPreference<SwitchPreferenceCompat>("feature_bg_dual_currency")!!
                flag.performClick()
                val prefs = app.getSharedPreferences("RenvaLioSharedPreferences", Context.MODE_PRIVATE)
                // The switch's new value is read from the same named preferences file, showing
                // that the flag screen persists there.
                assertTrue(prefs.getBoolean("feature_bg_dual_currency", false))
                // Filtering keeps a preference whose text matches the query and drops the others
                // from the hierarchy. That is why findPreference returns the flag for "dual
                // currency" and null for "no such flag".
                fragment.filterPreferences("dual currency")
                assertTrue(fragment.findPreference<SwitchPreferenceCompat>("feature_bg_dual_currency") != null)
                fragment.filterPreferences("no such flag")
                assertEquals(null, fragment.findPreference<SwitchPreferenceCompat>("feature_bg_dual_currency"))
            }
        }
    }

    @Test
    fun addressSearchReturnsTheTappedAddress() {
        val post = Request.Builder().url("${base}addresses/gb")
            .post("""{"line":"1 High Street","postcode":"AB1 2CD","latitude":51.5,"longitude":-0.12}""".toRequestBody("application/json".toMediaType())).build()
        // The response is only needed for its side effect on the server, so it is closed at once.
        OkHttpClient().newCall(post).execute().close()
        val scenario = ActivityScenario.launchActivityForResult<Activity>(Intent(app, OneAddressAutocompleteActivity::class.java))
        compose.onNodeWithTag("address_query").performTextInput("high")
        // The lookup goes over HTTP, so the result row appears asynchronously. This waits up to
        // 5000 ms for it.
        compose.waitUntil(5000) { compose.onAllNodesWithText("1 High Street, AB1 2CD").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("1 High Street, AB1 2CD").performClick()
        // Waiting until the scenario is destroyed means the activity has finished, so
        // scenario.result holds its result.
        settleUntil { scenario.state == Lifecycle.State.DESTROYED }
        assertEquals(Activity.RESULT_OK, scenario.result.resultCode)
        assertEquals("1 High Street", scenario.result.resultData.getStringExtra("address"))
        // The tapped address's latitude 51.5 is returned next to its line text.
        assertEquals(51.5, scenario.result.resultData.getDoubleExtra("address_latitude", 0.0), 0.0)
    }

    @Test
    fun addressSearchShowsAnErrorWhenTheLookupFails() {
        // With the server already closed, the address lookup fails and the screen must show its
        // error text.
        server.close()
        ActivityScenario.launch<Activity>(Intent(app, OneAddressAutocompleteActivity::class.java)).use {
            compose.onNodeWithTag("address_query").performTextInput("high")
            compose.waitUntil(5000) { compose.onAllNodesWithText("We couldn't look up addresses. Try again.").fetchSemanticsNodes().isNotEmpty() }
        }
    }

    @Test
    fun mapPinIsConfirmedAsTheResultAndSkipIsOffered() {
        val intent = Intent(app, MapValidationActivity::class.java)
            .putExtra("address_latitude", 52.0).putExtra("address_longitude", 4.0).putExtra("should_show_skip", true)
        val scenario = ActivityScenario.launchActivityForResult<Activity>(intent)
        compose.onNodeWithText("Skip").assertExists()
        // The pin label shows the passed coordinates with five decimals, 52.0 as "52.00000", plus
        // zoom 18.
        compose.onNodeWithText("Pin at 52.00000, 4.00000 (zoom 18)").assertExists()
        compose.onNodeWithText("Confirm location").performClick()
        settleUntil { scenario.state == Lifecycle.State.DESTROYED }
        assertEquals(Activity.RESULT_OK, scenario.result.resultCode)
        // The pin was not moved, so the confirmed latitude equals the 52.0 that was passed in.
        assertEquals(52.0, scenario.result.resultData.getDoubleExtra("pinned_latitude", 0.0), 0.0)
    }

    @Test
    fun forcedUpgradeOffersOnlyUpdatingOrClosingTheApp() {
        // IS_FORCED true must leave only Update and Close app, with no "Not now".
        ActivityScenario.launch<UpgradeActivity>(Intent(app, UpgradeActivity::class.java).putExtra("IS_FORCED", true)).use {
            compose.onNodeWithText("Update required").assertExists()
            compose.onNodeWithText("Not now").assertDoesNotExist()
            compose.onNodeWithText("Close app").assertExists()
        }
    }

    @Test
    fun upgradeWithoutAPlayUpdateOpensTheStorePageAndSkipCloses() {
        ActivityScenario.launch<UpgradeActivity>(Intent(app, UpgradeActivity::class.java)).use {
            compose.onNodeWithText("Update").performClick()
            // Tapping Update ends in a started activity; this waits until the shadow application
            // has recorded one.
            settleUntil { shadowOf(app).peekNextStartedActivity() != null }
            // With no Play update available, the intent opens the store page for this package.
            assertEquals("https://play.google.com/store/apps/details?id=${app.packageName}", shadowOf(app).nextStartedActivity.dataString)
            // The fake's confirmation dialog stayed hidden, so no in-app update flow was started.
            assertFalse((appUpdateManager as FakeAppUpdateManager).isConfirmationDialogVisible)
            compose.onNodeWithText("Not now").performClick()
            // "Not now" finishes the non-forced upgrade screen.
            it.onActivity { activity -> assertTrue(activity.isFinishing) }
        }
    }
}
