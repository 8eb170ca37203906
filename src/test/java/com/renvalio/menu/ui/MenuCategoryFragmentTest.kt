/*
 * Hosts MenuCategoryFragment for category c1 of restaurant r1 and checks its rows against the
 * server's menu and basket b1. Views are searched by visible text, a product's row is reached by
 * going two parents up from its name, and quantities are read from MenuSearchRoutes after each
 * tap. The server and both route states are reset before each test.
 */
package com.renvalio.menu.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.ext.junit.runners.AndroidJUnit4
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import menumodel.CategoryOfferMessage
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
import testing.hostFragment
import testing.visibleTexts

@HiltAndroidTest
@RunWith(AndroidJUnit4::class)
@Config(application = HiltTestApplication::class)
class MenuCategoryFragmentTest {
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

    /** Hosts restaurant r1's category c1 (the pizzas p1 and p3) as its menu opens it. */
    private fun pizzas(): View {
        // The arguments are positional; beside the category id, title and restaurant id, the list
        // of p1 and p3 decides which products the category lists.
        val fragment = MenuCategoryFragment.newInstance("c1", "", "Pizzas", listOf("p1", "p3"), false, false, CategoryOfferMessage.None, "", "r1", "", false, 0)
        hostFragment(fragment)
        // requireView throws unless hostFragment has already created the fragment's view.
        return fragment.requireView()
    }

    private fun find(view: View, text: String): TextView? = when {
        // isShown rejects views that are hidden themselves or sit under a hidden parent.
        view is TextView && view.text.toString() == text && view.isShown -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /**
     * The name's grandparent is taken as the whole product row, which holds the + and − buttons.
     */
    private fun row(root: View, name: String) = find(root, name)!!.parent.parent as ViewGroup

    /**
     * Returns null when the product is not in b1 at all, which is what the removal test waits for.
     */
    private fun quantity(productId: String) = MenuSearchRoutes.baskets.getValue("b1").dishes.find { it.productId == productId }?.quantity

    @Test
    fun `the category shows its products from the server, and a product's plus puts one in the server's basket`() {
        val root = pizzas()
        awaitUntil { find(root, "Pizza Salami") != null }
        // The first three visible texts in Margherita's block are its name, its price and the
        // count already in b1.
        assertEquals(listOf("Pizza Margherita", "£8.50", "1 in basket"), visibleTexts(find(root, "Pizza Margherita")!!.parent as View).take(3))
        assertEquals("2 items", find(root, "2 items")?.text.toString())
        // Pressing + on Salami should add one p3; the server is checked first, then the row's
        // label.
        find(row(root, "Pizza Salami"), "+")!!.performClick()
        awaitUntil { quantity("p3") == 1 }
        awaitUntil { visibleTexts(find(root, "Pizza Salami")!!.parent as View).contains("1 in basket") }
    }

    @Test
    fun `taking out a product's last one removes it from the basket, and undo puts it back`() {
        val root = pizzas()
        awaitUntil { find(root, "Pizza Margherita") != null }
        // Margherita has a single unit, so − is expected to drop p1 from the basket rather than
        // leave it with a zero quantity.
        find(row(root, "Pizza Margherita"), "−")!!.performClick()
        // Both conditions must hold: the server no longer has p1, and the screen offers Undo.
        awaitUntil { quantity("p1") == null && find(root, "Undo") != null }
        find(root, "Undo")!!.performClick()
        awaitUntil { quantity("p1") == 1 }
    }
}
