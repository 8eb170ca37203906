/*
 * Robolectric and Hilt tests of the country switcher's three activities: the country list, the
 * confirmation screen and the restart screen. The list test walks the Compose semantics trees
 * under the window's views by hand, fires a node's click action directly and checks the intent
 * started for confirmation. The confirmation test expects the chosen country to be saved and a
 * restart to follow. The restart test expects the target to start in a fresh task, or the main
 * activity to start when no target is given.
 */
package com.renvalio.countryswitcher

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.time.Duration
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import appconfig.CountryCode
import com.renvalio.countryswitcher.confirm.ConfirmCountrySwitchActivity
import com.renvalio.countryswitcher.restart.RestartActivity
import com.renvalio.countryswitcher.ui.CountrySwitchActivity
import countryswitch.ConfirmCountrySwitchArgs
import countryswitch.SwitchCountryDestination
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@HiltAndroidTest
@RunWith(AndroidJUnit4::class)
@Config(application = HiltTestApplication::class)
class CountrySwitcherTest {
    @get:Rule(order = 0) val hilt = HiltAndroidRule(this)
    @get:Rule(order = 1) val compose = createEmptyComposeRule()

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun countrySwitchListsCountriesAndAsksToConfirmTheTappedOne() {
        val intent = Intent(app, CountrySwitchActivity::class.java)
            .putExtra("EXTRA_ARGS", SwitchCountryDestination.Args(CountryCode.AT))
        ActivityScenario.launch<CountrySwitchActivity>(intent).use { scenario ->
            repeat(3) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)) }
            scenario.onActivity { activity ->
                val nodes = semanticsNodes(activity.window.decorView)
                assertTrue(nodes.any { it.text() == "Choose your country" })
                // The country passed in the args, AT, is expected with a check mark after its
                // name.
                assertTrue(nodes.any { it.text() == "Austria ✓" })
                // Invokes the node's click action directly, without a touch event. The intent it
                // starts should carry the from and to countries as ConfirmCountrySwitchArgs.
                nodes.first { it.text() == "Belgium" }.config[SemanticsActions.OnClick].action!!.invoke()
                val next = shadowOf(app).nextStartedActivity
                assertEquals(ConfirmCountrySwitchActivity::class.java.name, next.component?.className)
                assertEquals(ConfirmCountrySwitchArgs(CountryCode.AT, CountryCode.BE), next.getSerializableExtra("EXTRA_ARGS"))
            }
        }
    }

    /**
     * Finds each Compose root by recursing through view groups, then flattens its semantics tree
     * level by level. Each level is the children of the level before, and the sequence stops at
     * the first empty level. Views that are neither add nothing.
     */
    private fun semanticsNodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> generateSequence(listOf(view.semanticsOwner.rootSemanticsNode)) { it.flatMap(SemanticsNode::children).ifEmpty { null } }.flatten().toList()
        is ViewGroup -> (0 until view.childCount).flatMap { semanticsNodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Joins a node's text entries with the default separator and gives an empty string when a node
     * has no text, so every node can be compared.
     */
    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }.orEmpty()

    @Test
    fun confirmingSavesTheCountryAndRestartsWhileCancelCloses() {
        val intent = Intent(app, ConfirmCountrySwitchActivity::class.java)
            .putExtra("EXTRA_ARGS", ConfirmCountrySwitchArgs(CountryCode.GB, CountryCode.DE))
        ActivityScenario.launch<ConfirmCountrySwitchActivity>(intent).use { scenario ->
            compose.onNodeWithText("Switch to Germany?").assertExists()
            compose.onNodeWithText("Switch").performClick()
            // The choice is expected as the country code DE under preferred_country in this shared
            // preferences file.
            val prefs = app.getSharedPreferences("RenvaLioSharedPreferences", Context.MODE_PRIVATE)
            assertEquals("DE", prefs.getString("preferred_country", null))
            assertEquals(RestartActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
            // Cancel is pressed on the same screen after confirming, and only the activity
            // finishing is checked.
            compose.onNodeWithText("Cancel").performClick()
            scenario.onActivity { assertTrue(it.isFinishing) }
        }
    }

    @Test
    fun restartStartsTheTargetInAFreshTaskOrElseTheLauncher() {
        val target = Intent(app, CountrySwitchActivity::class.java)
        ActivityScenario.launch<RestartActivity>(Intent(app, RestartActivity::class.java).putExtra("EXTRA_TARGET", target)).use { scenario ->
            val next = shadowOf(app).nextStartedActivity
            assertEquals(CountrySwitchActivity::class.java.name, next.component?.className)
            // Masking keeps only the two task flags, so any other flags on the intent do not
            // affect the comparison.
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, next.flags and (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
            // After starting the target, this screen is expected to finish and reach DESTROYED.
            assertEquals(androidx.lifecycle.Lifecycle.State.DESTROYED, scenario.state)
        }
        // Without EXTRA_TARGET, the MainActivity named here is expected to start instead.
        ActivityScenario.launch<RestartActivity>(Intent(app, RestartActivity::class.java)).use {
            assertEquals("com.privomex.singleactivity.ui.MainActivity", shadowOf(app).nextStartedActivity.component?.className)
        }
    }
}
