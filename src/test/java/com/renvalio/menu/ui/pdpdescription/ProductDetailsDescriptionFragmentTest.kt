/*
 * A Robolectric test, run under Hilt, for the product description sheet shown over MenuActivity.
 * The sheet is opened the way the item selector does it. First a Show event carrying a title and a
 * description goes into the activity-scoped ProductDetailsDescriptionViewModel. Then the fragment
 * is shown with no arguments. The test checks that both texts are rendered, and that tapping Close
 * removes the fragment.
 */
package com.renvalio.menu.ui.pdpdescription

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.renvalio.menu.ui.MenuActivity
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import descriptionstate.ProductDetailsDescriptionDisplayState
import descriptionstate.ProductDetailsDescriptionUiEvent
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@HiltAndroidTest
@RunWith(AndroidJUnit4::class)
@Config(application = HiltTestApplication::class)
class ProductDetailsDescriptionFragmentTest {
    /**
     * Hilt is set up at rule order 0, before the compose rule that attaches to the launched
     * activity.
     */
    @get:Rule(order = 0)
    val hilt = HiltAndroidRule(this)

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    @Test
    fun `the description sheet shows what the item selector handed it, and Close dismisses it`() {
        ActivityScenario.launch(MenuActivity::class.java).use { scenario ->
            scenario.onActivity { activity ->
                // as the item selector does: fill the activity's description model, then open the sheet
                ViewModelProvider(activity)[ProductDetailsDescriptionViewModel::class.java].dispatchUiEvent(
                    ProductDetailsDescriptionUiEvent.Show(ProductDetailsDescriptionDisplayState("Margherita", "Tomato and mozzarella")),
                )
                // newInstance takes no arguments, so the title and text can only come from the
                // model state dispatched just above. That is why the dispatch comes before the
                // sheet is shown.
                ProductDetailsDescriptionFragment.newInstance().show(activity.supportFragmentManager, "description")
            }
            compose.onNodeWithText("Margherita").assertExists()
            compose.onNodeWithText("Tomato and mozzarella").assertExists()
            compose.onNodeWithText("Close").performClick()
            compose.waitForIdle()
            // After waitForIdle, a null lookup by the "description" tag confirms that Close
            // dismissed the sheet.
            scenario.onActivity { assertNull(it.supportFragmentManager.findFragmentByTag("description")) }
        }
    }
}
