/*
 * Hosts the sheets with hostFragment and checks what each one shows and which intents its buttons
 * start. The product info test reads outgoing intents through
 * shadowOf(activity).nextStartedActivity, which hands back each started intent once and in order,
 * so the dial check has to come before the view check. The energy label test fills the
 * activity-scoped ProductDetailsEnergyLabelViewModel before showing its fragment; no server is
 * started in this file.
 */
package com.renvalio.menu.productinfo

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.renvalio.menu.productinfo.ui.ProductInfoFragment
import com.renvalio.menu.ui.depositinfo.DepositInfoFragment
import com.renvalio.menu.ui.pdpenergylabel.ProductDetailsEnergyLabelDetailsFragment
import com.renvalio.menu.ui.pdpenergylabel.ProductDetailsEnergyLabelViewModel
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import displaymodels.QuantityRestrictionState
import energylabelstate.ProductDetailsEnergyLabelDetailsState
import energylabelstate.ProductDetailsEnergyLabelUiEvent
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.hostFragment

/** The sheets the item selector opens: product info, energy label and deposit info. */
@HiltAndroidTest
@RunWith(AndroidJUnit4::class)
@Config(application = HiltTestApplication::class)
class ProductSheetsTest {
    @get:Rule(order = 0)
    val hilt = HiltAndroidRule(this)

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    @Test
    fun `the product info sheet shows the product and sends the user to the restaurant for allergens`() {
        // The arguments are positional: name, description, price, an empty string, an empty list,
        // the restriction state, phone number, allergen link and 'pizza-place'. MAX_REACHED is
        // chosen so that the limit message appears.
        val scenario = hostFragment(
            ProductInfoFragment.newInstance(
                "Margherita", "Tomato and mozzarella", "€9.50", "", emptyList(),
                QuantityRestrictionState.MAX_REACHED, "0123 456", "https://example.com/allergens.pdf", "pizza-place",
            ),
        )
        // The last text is the message the MAX_REACHED state is expected to render.
        listOf("Margherita", "Tomato and mozzarella", "€9.50", "You have the most of this item that you can order.")
            .forEach { compose.onNodeWithText(it).assertExists() }
        compose.onNodeWithText("Call the restaurant: 0123 456").performClick()
        scenario.onActivity {
            // nextStartedActivity consumes this intent, so the later read returns the allergen
            // link's intent rather than this one.
            val dial = shadowOf(it).nextStartedActivity
            // Action and data are compared as one pair so a failure shows both; the number keeps
            // its space inside the tel: URI.
            assertEquals(Intent.ACTION_DIAL to "tel:0123 456", dial.action to dial.data.toString())
        }
        compose.onNodeWithText("View the allergen information").performClick()
        scenario.onActivity {
            val view = shadowOf(it).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW to "https://example.com/allergens.pdf", view.action to view.data.toString())
        }
    }

    @Test
    fun `the energy label sheet shows the label handed over, the deposit sheet its text`() {
        // The deposit sheet is hosted first, and its activity then also carries the energy label
        // sheet.
        val scenario = hostFragment(DepositInfoFragment.newInstance())
        compose.onNodeWithText("Deposit").assertExists()
        scenario.onActivity { activity ->
            // as the item selector does: fill the activity's energy label model, then open the sheet
            ViewModelProvider(activity)[ProductDetailsEnergyLabelViewModel::class.java].dispatchUiEvent(
                ProductDetailsEnergyLabelUiEvent.Show(ProductDetailsEnergyLabelDetailsState("Mini fridge", "A++", "")),
            )
            // show() commits asynchronously; the assertions below rely on the Compose rule waiting
            // for idle before it looks up nodes.
            ProductDetailsEnergyLabelDetailsFragment.newInstance().show(activity.supportFragmentManager, "energy")
        }
        compose.onNodeWithText("Mini fridge").assertExists()
        // The class handed over, A++, is expected to appear with an 'Energy class ' prefix.
        compose.onNodeWithText("Energy class A++").assertExists()
    }
}
