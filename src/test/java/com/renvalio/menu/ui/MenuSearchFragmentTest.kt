/*
 * Runs MenuSearchFragment for restaurant r1 inside MenuActivity against a StandInServer, typing a
 * query into its SearchOverlay's search view. Result rows are platform views found by visible
 * text, while the basket tray and the item selector are Compose and are checked through the
 * Compose rule. The last test covers the search's view being destroyed, checking that the
 * activity-scoped BasketViewModel's LiveData no longer has the search's observers.
 */
package com.renvalio.menu.ui

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.renvalio.menu.viewmodel.BasketViewModel
import com.telvinor.android.R
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import standin.MenuCardRoutes
import standin.MenuSearchRoutes
import standin.StandInServer
import testing.visibleTexts
import testing.awaitUntil

@HiltAndroidTest
@RunWith(AndroidJUnit4::class)
@Config(application = HiltTestApplication::class)
class MenuSearchFragmentTest {
    @get:Rule(order = 0)
    val hilt = HiltAndroidRule(this)

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    private val server = StandInServer()

    @Before
    fun start() {
        MenuSearchRoutes.reset()
        MenuCardRoutes.reset()
        System.setProperty("standin.server.url", server.start())
    }

    @After
    fun stop() = server.close()

    /** Hosts the search of restaurant r1 in the menu's activity, opened for r1 as the app opens it, and types [query]. */
    private fun search(query: String): View {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // The activity is started with EXTRA_SEARCH_RESTAURANT_ID set to r1.
        val intent = Intent(app, MenuActivity::class.java).putExtra("EXTRA_SEARCH_RESTAURANT_ID", "r1")
        lateinit var root: View
        ActivityScenario.launch<MenuActivity>(intent).onActivity {
            // create takes the restaurant id and a flag, passed here as false.
            val fragment = MenuSearchFragment.create("r1", false)
            it.supportFragmentManager.beginTransaction().add(R.id.menu_container, fragment).commitNow()
            root = fragment.requireView()
            // With submit set to false, setQuery only changes the text, so any results must come
            // from the fragment reacting to what was typed.
            root.findViewById<SearchOverlay>(R.id.search_overlay).getSearchView().setQuery(query, false)
        }
        return root
    }

    /**
     * Only shown views match, so hidden rows do not count as results.
     */
    private fun find(view: View, text: String): TextView? = when {
        view is TextView && view.text.toString() == text && view.isShown -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun `typing shows the menu's matching items, and their plus button puts one in the server's basket`() {
        val root = search("pizza")
        awaitUntil { find(root, "Pizza Salami") != null }
        // Each result row's texts start with the name, the price and b1's current count.
        assertEquals(listOf("Pizza Margherita", "£8.50", "1 in basket"), visibleTexts(find(root, "Pizza Margherita")!!.parent as View).take(3))
        // The name's grandparent is the row that holds the + button.
        val row = find(root, "Pizza Salami")!!.parent.parent as ViewGroup
        find(row, "+")!!.performClick()
        // The add goes out over the network, so the server's basket is polled until p3 has a
        // quantity of 1.
        awaitUntil { MenuSearchRoutes.baskets.getValue("b1").dishes.any { it.productId == "p3" && it.quantity == 1 } }
        awaitUntil { visibleTexts(find(root, "Pizza Salami")!!.parent as View).contains("1 in basket") }
    }

    @Test
    fun `before any search, the basket tray shows the basket's total at the menu's prices in the app's currency`() {
        search("")
        // b1: 1 × Pizza Margherita at 8.50 and 2 × Garlic bread at 3.00
        awaitUntil { compose.onAllNodesWithText("3 items · £14.50").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun `tapping a match opens the item selector on that item`() {
        val root = search("salami")
        awaitUntil { find(root, "Pizza Salami") != null }
        (find(root, "Pizza Salami")!!.parent.parent as View).performClick()
        // The selector is a Compose screen, so the item's name is looked for among semantics nodes
        // rather than views.
        awaitUntil { compose.onAllNodesWithText("Pizza Salami").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun `a query nothing on the menu matches shows the no-results state`() {
        val root = search("sushi")
        // Nothing on r1's menu matches 'sushi'.
        awaitUntil { find(root, "No dishes match your search") != null }
    }

    @Test
    fun `a screen opened above the search takes the search's observers with its view`() {
        // The root view's context wraps the activity, so its base context is the MenuActivity
        // whose store holds the view model.
        val activity = (search("pizza").context as android.content.ContextWrapper).baseContext as MenuActivity
        // A replace added to the back stack keeps the search fragment but destroys its view.
        activity.supportFragmentManager.beginTransaction().replace(R.id.menu_container, Fragment()).addToBackStack(null).commit()
        // commit() is asynchronous; executing pending transactions finishes the replace before the
        // observers are checked.
        activity.supportFragmentManager.executePendingTransactions()
        val viewModel = ViewModelProvider(activity)[BasketViewModel::class.java]
        // Observers tied to the search's view lifecycle are removed when that view is destroyed,
        // so none should remain on either LiveData.
        assertFalse(viewModel.searchQueryData.hasObservers())
        assertFalse(viewModel.displayGroupBasket.hasObservers())
    }
}
