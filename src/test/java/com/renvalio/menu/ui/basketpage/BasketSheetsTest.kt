/*
 * Hosts the basket page's bottom sheets over HiltHostActivity and checks that their actions reach
 * the StandInServer's basket b1, read back from MenuSearchRoutes. A sheet counts as ready once a
 * Done or Confirm button appears. The activity-scoped BasketViewModel is fetched from the scenario
 * to wait on its loaded basket or its error. The last test also builds a BasketViewModel by hand
 * with the basket service after clearing the server's current basket id.
 */
package com.renvalio.menu.ui.basketpage

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import basket.BasketNotesData
import com.renvalio.analytics.EventLogger
import com.renvalio.menu.basket.BasketServiceModule
import com.renvalio.helpcentre.ui.form.HelpFormActivity
import com.renvalio.menu.ui.basketpage.baskenotes.BasketNotesBottomSheetFragment
import com.renvalio.menu.ui.basketpage.basketsubstitutions.BasketSubstitutionsBottomSheetFragment
import com.renvalio.menu.ui.basketpage.brandedexperience.BrandedItemsBottomSheetFragment
import com.renvalio.menu.viewmodel.BasketViewModel
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import model.SubstitutionPreference
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.MenuSearchRoutes
import standin.StandInServer
import testing.HiltHostActivity
import testing.hostFragment
import testing.awaitUntil

@HiltAndroidTest
@RunWith(AndroidJUnit4::class)
@Config(application = HiltTestApplication::class)
class BasketSheetsTest {
    @get:Rule(order = 0)
    val hilt = HiltAndroidRule(this)

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    private val server = StandInServer()

    @Before
    fun start() {
        MenuSearchRoutes.reset()
        System.setProperty("standin.server.url", server.start())
    }

    @After
    fun stop() = server.close()

    private val basket get() = MenuSearchRoutes.baskets.getValue("b1")

    private fun show(sheet: DialogFragment): ActivityScenario<HiltHostActivity> =
        hostFragment(sheet).also { awaitUntil { compose.onAllNodesWithText("Done").fetchSemanticsNodes().isNotEmpty() || compose.onAllNodesWithText("Confirm").fetchSemanticsNodes().isNotEmpty() } }

    /**
     * onActivity runs its block on the main thread before returning, so vm is assigned by the time
     * it is returned; ViewModelProvider(activity) gives the activity-scoped instance.
     */
    private fun viewModel(scenario: ActivityScenario<HiltHostActivity>): BasketViewModel {
        lateinit var vm: BasketViewModel
        scenario.onActivity { vm = ViewModelProvider(it)[BasketViewModel::class.java] }
        return vm
    }

    @Test
    fun `the notes sheet saves the product's notes and opens contact us`() {
        // Basket b1, product p2, its name and its current note 'Extra crispy', which then appears
        // as the field's text.
        val scenario = show(BasketNotesBottomSheetFragment.newInstance(BasketNotesData("b1", "p2", "Garlic bread", "Extra crispy")))
        compose.onNodeWithText("Notes for Garlic bread").assertIsDisplayed()
        compose.onNodeWithText("Contact us").performClick()
        scenario.onActivity {
            // Contact us should start HelpFormActivity, with the contact reason passed as an
            // extra.
            val started = shadowOf(it).nextStartedActivity
            assertEquals(HelpFormActivity::class.java.name, started.component?.className)
            assertEquals("Contact us", started.getStringExtra("com.renvalio.dispatcher.help.EXTRA_CONTACT_REASON"))
        }
        // The note field is found by its current text and replaced before Done saves it.
        compose.onNodeWithText("Extra crispy").performTextReplacement("No garlic")
        compose.onNodeWithText("Done").performClick()
        // The server's basket is polled until p2's note has changed.
        awaitUntil { basket.dishes.first { it.productId == "p2" }.notes == "No garlic" }
    }

    @Test
    fun `the substitutions sheet sends each dish's choice and closes`() {
        val scenario = show(BasketSubstitutionsBottomSheetFragment.newInstance(SubstitutionPreference.SUBSTITUTE))
        // the sheet reads the basket the view model loaded: reopen it once loaded
        awaitUntil { viewModel(scenario).displayBasketData.value != null }
        // The first copy, hosted under the tag 'tested', is removed synchronously before a fresh
        // copy is shown.
        scenario.onActivity { (it.supportFragmentManager.findFragmentByTag("tested") as DialogFragment).dismissNow() }
        scenario.onActivity {
            BasketSubstitutionsBottomSheetFragment.newInstance(SubstitutionPreference.SUBSTITUTE).show(it.supportFragmentManager, "substitutions")
        }
        // With SUBSTITUTE given as the default, tapping Margherita is expected to leave it alone
        // as DO_NOT_SUBSTITUTE.
        compose.onNodeWithText("Margherita").performClick()
        compose.onNodeWithText("Confirm").performClick()
        // Waits until every dish has a substitution, then checks both choices in basket order.
        awaitUntil { basket.dishes.all { it.substitution != null } }
        assertEquals(listOf("DO_NOT_SUBSTITUTE", "SUBSTITUTE"), basket.dishes.map { it.substitution })
        // A null lookup shows that the sheet closed after Confirm.
        scenario.onActivity { assertNull(it.supportFragmentManager.findFragmentByTag("substitutions")) }
    }

    @Test
    fun `the branded sheet adds and removes campaign products`() {
        show(BrandedItemsBottomSheetFragment())
        awaitUntil { compose.onAllNodesWithText("Fizz Cola").fetchSemanticsNodes().isNotEmpty() }
        // The first + is expected to belong to campaign product t1.
        compose.onAllNodesWithText("+")[0].performClick()
        awaitUntil { basket.dishes.any { it.productId == "t1" && it.quantity == 1 } }
        // The stepper shows 1 before − is pressed on the same product.
        awaitUntil { compose.onAllNodesWithText("1").fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithText("−")[0].performClick()
        // Removing the last unit is expected to take t1 out of the basket entirely, not leave it
        // at zero.
        awaitUntil { basket.dishes.none { it.productId == "t1" } }
    }

    @Test
    fun `failed requests leave the basket as it was and say what failed`() {
        // The product id 'gone' is not in b1, so saving a note for it is expected to fail.
        val scenario = show(BasketNotesBottomSheetFragment.newInstance(BasketNotesData("b1", "gone", "Old dish", "")))
        val vm = viewModel(scenario)
        // Done is pressed only after the basket has loaded, so the error comes from the save and
        // not from loading.
        awaitUntil { vm.displayBasketData.value != null }
        compose.onNodeWithText("Done").performClick()
        awaitUntil { vm.errorMessageData.value != null }
        // b1's dishes keep their notes, null and then 'Extra crispy', so the failed save changed
        // nothing.
        assertEquals(listOf(null, "Extra crispy"), basket.dishes.map { it.notes })
        // with no current basket, nothing loads
        MenuSearchRoutes.currentBasketId = null
        // It is built directly rather than through ViewModelProvider, so its load runs against a
        // server that now has no current basket; the formatter is set for GB with default
        // behaviour.
        val empty = BasketViewModel(BasketServiceModule.provideBasketService(), EventLogger(), androidx.lifecycle.SavedStateHandle(), formatting.DefaultMoneyFormatter(appconfig.CountryCode.GB, formatting.FormattingBehaviour.Default))
        awaitUntil { empty.errorMessageData.value != null }
        // Only the error is published; no basket data is set when nothing loads.
        assertNull(empty.displayBasketData.value)
        assertNotNull(empty.errorMessageData.value)
    }
}
