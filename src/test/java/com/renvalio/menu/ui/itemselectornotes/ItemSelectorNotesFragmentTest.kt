/*
 * Robolectric tests, run under Hilt, for the item notes dialog shown over MenuActivity. open shows
 * the dialog for basket product "bp-1" with existing notes "No onions". product reads that product
 * back from the activity's BasketViewModel. One test edits and saves the notes, then expects them
 * on the product and the dialog dismissed. The other test taps Contact us and expects three
 * things: the help form is started with the contact reason extra, the product is flagged, and its
 * notes stay empty.
 */
package com.renvalio.menu.ui.itemselectornotes

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.renvalio.helpcentre.ui.form.HelpFormActivity
import com.renvalio.menu.ui.MenuActivity
import com.renvalio.menu.viewmodel.BasketViewModel
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import notes.NotesData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@HiltAndroidTest
@RunWith(AndroidJUnit4::class)
@Config(application = HiltTestApplication::class)
class ItemSelectorNotesFragmentTest {
    /**
     * Rule order 0 makes Hilt set up injection before the compose rule at order 1. The empty
     * compose rule launches no activity; it attaches to whichever activity the scenario starts.
     */
    @get:Rule(order = 0)
    val hilt = HiltAndroidRule(this)

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    private fun open(scenario: ActivityScenario<MenuActivity>) = scenario.onActivity {
        // The third NotesData value only prefills the dialog's text field. The tests find that
        // field by this text, and the contact-us test shows the value is not written to the
        // product unless Save is pressed.
        ItemSelectorNotesFragment.newInstance(NotesData("bp-1", "Margherita", "No onions"))
            .show(it.supportFragmentManager, "notes")
    }

    private fun product(scenario: ActivityScenario<MenuActivity>): BasketViewModel.BasketProduct? {
        var product: BasketViewModel.BasketProduct? = null
        // onActivity runs the block on the main thread before returning, so the captured var is
        // set by the time it is returned. The result is null when the basket map has no "bp-1"
        // entry.
        scenario.onActivity { product = ViewModelProvider(it)[BasketViewModel::class.java].basketProducts.value["bp-1"] }
        return product
    }

    @Test
    fun `saving puts the notes on the basket product and closes the dialog`() {
        ActivityScenario.launch(MenuActivity::class.java).use { scenario ->
            open(scenario)
            compose.onNodeWithText("Margherita").assertExists()
            compose.onNodeWithText("No onions").performTextReplacement("Extra basil")
            compose.onNodeWithText("Save").performClick()
            // Lets the click's state updates and the dialog dismissal finish before the view model
            // and fragment manager are read.
            compose.waitForIdle()
            assertEquals("Extra basil", product(scenario)?.customerNotes)
            // A null lookup by the "notes" tag means the dialog was dismissed and removed.
            scenario.onActivity { assertNull(it.supportFragmentManager.findFragmentByTag("notes")) }
        }
    }

    @Test
    fun `contact us opens the help form with the notes reason and marks the product, without touching its notes`() {
        ActivityScenario.launch(MenuActivity::class.java).use { scenario ->
            open(scenario)
            compose.onNodeWithText("Contact us").performClick()
            compose.waitForIdle()
            scenario.onActivity {
                // nextStartedActivity takes the most recent started intent recorded by the shadow,
                // so one Contact us click must have started exactly the help form.
                val started = shadowOf(it).nextStartedActivity
                assertEquals(HelpFormActivity::class.java.name, started.component?.className)
                assertEquals("Contact us", started.getStringExtra("com.renvalio.dispatcher.help.EXTRA_CONTACT_REASON"))
            }
            // The whole expected product is built from the constructor defaults plus these two
            // fields. This checks that the notes remained "" rather than the prefilled "No
            // onions", and that nothing else changed.
            assertEquals(BasketViewModel.BasketProduct(customerNotes = "", isContactUsEnabled = true), product(scenario))
        }
    }
}
