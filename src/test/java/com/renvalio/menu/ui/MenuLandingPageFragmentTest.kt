/*
 * Launches MenuActivity, adds MenuLandingPageFragment for restaurant r1 into its menu container,
 * and checks the category showcase that loads from the StandInServer. It then taps a category and
 * waits for that category's products to take the showcase's place. Views are found by exact,
 * visible text anywhere in the window's decor view.
 */
package com.renvalio.menu.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.telvinor.android.R
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import standin.MenuCardRoutes
import standin.MenuSearchRoutes
import standin.StandInServer
import testing.awaitUntil
import testing.visibleTexts

@HiltAndroidTest
@RunWith(AndroidJUnit4::class)
@Config(application = HiltTestApplication::class)
class MenuLandingPageFragmentTest {
    @get:Rule
    val hilt = HiltAndroidRule(this)

    private val server = StandInServer()

    @Before
    fun start() {
        MenuSearchRoutes.reset()
        MenuCardRoutes.reset()
        System.setProperty("standin.server.url", server.start())
    }

    @After
    fun stop() = server.close()

    private fun find(view: View, text: String): TextView? = when {
        view is TextView && view.text.toString() == text && view.isShown -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun `the page showcases the restaurant's categories, and a tap opens the category with its products`() {
        lateinit var root: View
        // The activity is launched with no extras; the restaurant id reaches the page only through
        // its EXTRA_RESTAURANT_ID argument.
        ActivityScenario.launch(MenuActivity::class.java).onActivity {
            val page = MenuLandingPageFragment().apply { arguments = bundleOf("EXTRA_RESTAURANT_ID" to "r1") }
            // commitNow attaches the page synchronously, so the decor view read next already
            // contains it.
            it.supportFragmentManager.beginTransaction().add(R.id.menu_container, page).commitNow()
            // Searching from the decor view rather than from the page also reaches the category
            // screen that the tap opens.
            root = it.window.decorView
        }
        awaitUntil { find(root, "Sides") != null }
        // the sub-category Vegetarian shows in its category, not in the showcase
        assertEquals(listOf("Pizzas", "Sides"), visibleTexts(find(root, "Sides")!!.parent as View))
        find(root, "Pizzas")!!.performClick()
        // Sides no longer being found as shown means the showcase was replaced or hidden, not
        // merely covered while still shown.
        awaitUntil { find(root, "Pizza Salami") != null && find(root, "Sides") == null }
    }
}
