/*
 * Opens ItemSelector as a bottom sheet over HiltHostActivity, whose launch intent names item i1,
 * while a StandInServer serves the menu and basket b1. Platform views are found by walking the
 * latest dialog's view tree for an exact text, each click is followed by idling the main looper,
 * and results are read from MenuSearchRoutes.baskets. Every test calls open() first, because it
 * assigns the selector field that the quantity test reads.
 */
package com.renvalio.menu.ui

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.lifecycle.ViewModelProvider
import com.renvalio.menu.viewmodel.ItemSelectorViewModel
import com.renvalio.menu.viewmodel.MenuItemsViewModel
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import itemselector.StepperChanged
import menutracking.BasketActionOriginTracking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.ItemSelectorRoutes
import standin.MenuSearchRoutes
import standin.StandInServer
import testing.HiltHostActivity
import testing.awaitUntil

@HiltAndroidTest
@RunWith(AndroidJUnit4::class)
@Config(application = HiltTestApplication::class, qualifiers = "w360dp-h800dp")
class ItemSelectorTest {
    @get:Rule
    val hilt = HiltAndroidRule(this)

    private val server = StandInServer()

    @Before
    fun start() {
        MenuSearchRoutes.reset()
        ItemSelectorRoutes.reset()
        System.setProperty("standin.server.url", server.start())
    }

    @After
    fun stop() = server.close()

    /**
     * This is a getter, so each read returns the current b1 from the server's map rather than one
     * captured earlier.
     */
    private val basket get() = MenuSearchRoutes.baskets.getValue("b1")

    private lateinit var selector: ItemSelector

    /** Opens the selector on item i1 in an activity started for it, once the item shows. */
    private fun open(complex: Boolean = true): ActivityScenario<HiltHostActivity> {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Robolectric's package manager must know HiltHostActivity before ActivityScenario can
        // launch it.
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, HiltHostActivity::class.java))
        val intent = Intent(app, HiltHostActivity::class.java).putExtra(MenuItemsViewModel.EXTRA_ITEM_ID, "i1")
        return ActivityScenario.launch<HiltHostActivity>(intent).onActivity {
            // complex picks which kind of item the selector handles, and the simple-item test
            // passes false. The remaining arguments are passed as empty strings or false.
            selector = ItemSelector.newInstance(complex, false, false, BasketActionOriginTracking("menu"), "", "", "", false, false)
            selector.show(it.supportFragmentManager, "BOTTOM_SHEET_TAG")
        }.also { awaitUntil { view("Large 35 cm (+£3.00)") != null } }
    }

    /**
     * Returns null while no dialog or window exists yet, which the awaitUntil callers treat as not
     * ready.
     */
    private fun view(text: String): View? = ShadowDialog.getLatestDialog()?.window?.decorView?.let { find(it, text) }

    /**
     * Searches depth-first: a TextView with exactly the text matches, otherwise children are
     * searched in order and the first hit is returned. Unlike the finders in the other tests, this
     * one also matches hidden views.
     */
    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    private fun click(text: String) {
        awaitUntil { view(text) != null }
        view(text)!!.performClick()
        // Idling the main looper runs whatever the click posted before the next lookup.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun `a chosen size and extra go to the server's basket`() {
        open()
        click("Large 35 cm (+£3.00)")
        click("Olives (+£0.50)")
        // The base price of 9.50, plus 3.00 for Large and 0.50 for Olives, gives the 13.00 shown
        // on the button.
        click("Add to basket £13.00")
        // The add goes over the network, so the server's basket is polled; the expected productId
        // joins item, size and extra with '+'.
        awaitUntil { basket.dishes.any { it.productId == "i1+large+olives" } }
        assertEquals("Pizza Salami (Large 35 cm, Olives)", basket.dishes.last().name)
        // After a successful add, the sheet is expected to close.
        awaitUntil { !ShadowDialog.getLatestDialog().isShowing }
    }

    @Test
    fun `a required choice left open blocks the add`() {
        open()
        click("Add to basket £9.50")
        awaitUntil { view("Please make your required choices") != null }
        // The basket still holds only its seeded p1 and p2, so the blocked add sent nothing.
        assertEquals(listOf("p1", "p2"), basket.dishes.map { it.productId })
        assertEquals(true, ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun `a simple item's quantity past its limit says so`() {
        open(complex = false)
        // i1 takes at most 5
        ViewModelProvider(selector)[ItemSelectorViewModel::class.java].dispatchUiEvent(StepperChanged(6))
        awaitUntil { view("You've reached the maximum quantity for this item") != null }
    }
}
