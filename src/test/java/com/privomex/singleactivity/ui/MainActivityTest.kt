/*
 * Launches MainActivity with different intents and checks what its MainViewModel resolves as the
 * entry point and start destination. launch runs a check on the activity inside a scenario that is
 * closed afterwards, and viewModel fetches the activity-scoped MainViewModel. The last test
 * follows the home destination through the restaurant list's search into a menu. It launches each
 * started intent in turn against a StandInServer whose address is set as a system property.
 */
package com.privomex.singleactivity.ui

import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.renvalio.menu.ui.MenuActivity
import com.telvinor.android.R
import com.telvinor.android.activity.RestaurantListActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import com.renvalio.payments.settleUntil
import testing.visibleTexts

@RunWith(AndroidJUnit4::class)
class MainActivityTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    /**
     * use closes the scenario after the check. The trailing Unit makes each test declared with =
     * return Unit, as JUnit needs.
     */
    private fun launch(intent: Intent, check: (MainActivity) -> Unit) =
        ActivityScenario.launch<MainActivity>(intent).use { it.onActivity(check); Unit }

    @Test
    fun `the launcher intent opens home and ends the splash`() =
        launch(context.packageManager.getLaunchIntentForPackage(context.packageName)!!) { activity ->
            assertTrue(activity.isReady().value)
            // The launcher intent leaves the splash ready and resolves to Home.
            assertEquals(StartDestination.Home, resolveStartDestination(viewModel(activity).entryPointAction.value))
        }

    @Test
    fun `an intent it cannot resolve still opens home`() =
        launch(Intent(context, MainActivity::class.java).setAction("com.example.UNKNOWN")) { activity ->
            assertEquals(EntryPointAction.Unresolved("com.example.UNKNOWN"), viewModel(activity).entryPointAction.value)
            // An unknown action is kept as Unresolved with its action string and still resolves to
            // Home.
            assertEquals(StartDestination.Home, resolveStartDestination(viewModel(activity).entryPointAction.value))
        }

    @Test
    fun `a new deep-link intent becomes the destination`() {
        val link = Uri.parse("https://example.test/menu/1")
        // setup takes the activity through create, start and resume before the new intent arrives.
        val controller = Robolectric.buildActivity(MainActivity::class.java, context.packageManager.getLaunchIntentForPackage(context.packageName)).setup()
        // Delivered as onNewIntent to the running activity, it replaces the entry point with the
        // deep link.
        controller.newIntent(Intent(Intent.ACTION_VIEW, link))
        assertEquals(StartDestination.DeepLink(link), resolveStartDestination(viewModel(controller.get()).entryPointAction.value))
        // The link is also handed on to Branch.
        assertEquals(link, io.branch.referral.Branch.getLastLink())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the home destination's effect runs once it has drawn, as on a device
    fun `home opens the restaurant list, whose search leads to a restaurant's menu landing page`() = standin.StandInServer().use { server ->
        System.setProperty("standin.server.url", server.start())
        // the list opens once the home destination has drawn (a frame later)
        val list = ActivityScenario.launch<MainActivity>(context.packageManager.getLaunchIntentForPackage(context.packageName)!!).use {
            // peek only looks at the queue, so the started intent is still there for
            // nextStartedActivity to take.
            settleUntil { shadowOf(context).peekNextStartedActivity() != null }
            shadowOf(context).nextStartedActivity
        }
        assertEquals(RestaurantListActivity::class.java.name, list.component?.className)
        val menu = ActivityScenario.launch<RestaurantListActivity>(list).use { scenario ->
            lateinit var results: RecyclerView
            scenario.onActivity {
                // The second argument is true, so the query is submitted and not just typed.
                it.findViewById<SearchView>(R.id.restaurantSearch).setQuery("pizza", true)
                results = it.findViewById(R.id.searchList)
            }
            settleUntil { visibleTexts(results).isNotEmpty() }
            // The first result shows the restaurant name and then its cuisines.
            assertEquals(listOf("Pizza Roma", "Italian, Pizza"), visibleTexts(results))
            // Clicking the first result starts the menu, and that intent becomes the block's
            // result.
            results.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            shadowOf(context).nextStartedActivity
        }
        ActivityScenario.launch<MenuActivity>(menu).use { scenario ->
            lateinit var root: View
            scenario.onActivity { root = it.findViewById(R.id.menu_container) }
            settleUntil { visibleTexts(root).isNotEmpty() }
            // Only the first four visible texts are compared: the two actions, then the first two
            // categories.
            assertEquals(listOf("Share the menu", "Start a group order", "Pizzas", "Sides"), visibleTexts(root).take(4))
        }
    }

    /**
     * ViewModelProvider on the activity returns the instance held in the activity's own
     * ViewModelStore, which is the one the activity uses.
     */
    private fun viewModel(activity: MainActivity) =
        androidx.lifecycle.ViewModelProvider(activity)[MainViewModel::class.java]
}
