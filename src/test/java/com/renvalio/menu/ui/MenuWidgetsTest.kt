/*
 * Puts single widgets into a bare ComponentActivity under a Compose rule, with no Hilt and no
 * server, and checks what they display and which callbacks they fire. Views are set as the
 * activity's content on the UI thread, and any state change made after display also goes through
 * runOnUiThread before the Compose rule checks nodes. The tests cover the quantity stepper, the
 * stamp card, the rating card, the scroll gradient on a horizontal RecyclerView, and
 * FunctionObserver equality.
 */
package com.renvalio.menu.ui

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.privomex.stampcards.ui.menu.composable.ComposeStampCardMenuWidget
import com.renvalio.menu.ui.adapter.composable.ComposeRestaurantCardRating
import com.renvalio.menu.ui.widget.composable.ComposeQuantityStepper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w360dp-h640dp")
class MenuWidgetsTest {
    /** The Compose rule's host, registered with the device's package manager (it is not the app's). */
    @get:Rule(order = 0)
    val host = object : org.junit.rules.ExternalResource() {
        // This runs before the Compose rule starts ComponentActivity, because Robolectric has to
        // have the activity registered before it can launch it.
        override fun before() {
            val app = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>()
            org.robolectric.Shadows.shadowOf(app.packageManager).addActivityIfNotPresent(android.content.ComponentName(app, ComponentActivity::class.java))
        }
    }

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<ComponentActivity>()

    /**
     * The content is replaced on the UI thread, where view changes have to be made.
     */
    private fun show(view: View) = rule.runOnUiThread { rule.activity.setContentView(view) }

    @Test
    fun `the stepper and stamp card show their values and pass their taps on`() {
        val increased = mutableListOf<Int>()
        var stampsOpened = 0
        show(android.widget.LinearLayout(rule.activity).apply {
            orientation = android.widget.LinearLayout.VERTICAL
            addView(ComposeQuantityStepper(context).apply {
                // With counter at 3, one tap on + should report 4 to the increase listener, which
                // the assertion below expects.
                counter = 3
                // The listener's second argument is ignored; only the new value is recorded.
                onCounterIncreaseListener = { value, _ -> increased += value }
            })
            addView(ComposeStampCardMenuWidget(context).apply {
                stampsCount = 2
                text = "2 of 5 stamps"
                inputContentDescription = "Stamp card"
                onClick = { stampsOpened++ }
            })
        })
        rule.onNodeWithText("3").assertExists()
        rule.onNodeWithText("+").performClick()
        rule.onNodeWithText("2 of 5 stamps").performClick()
        assertEquals(listOf(4), increased)
        assertEquals(1, stampsOpened)
    }

    @Test
    fun `the rating card stays empty until it has a number of ratings`() {
        // ratingFraction is set, but with no numberOfRatings the ' (12)' count text must not
        // appear yet.
        val rating = ComposeRestaurantCardRating(rule.activity).apply { ratingFraction = 0.5f }
        show(rating)
        rule.onNodeWithText(" (12)").assertDoesNotExist()
        // The count is changed on the UI thread after display, and its text must then appear.
        rule.runOnUiThread { rating.numberOfRatings = 12 }
        rule.onNodeWithText(" (12)").assertExists()
    }

    @Test
    fun `the gradient shows while items remain past the visible end`() {
        val list = RecyclerView(rule.activity).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            // Twenty items at 200 px each, 4000 px in all, run well past the screen's width, so
            // the list starts with items beyond its visible end.
            adapter = Words(List(20) { "item $it" })
        }
        show(list)
        // The listener is attached after display; the scrollBy(1, 0) that follows gives it its
        // first scroll callback.
        list.addOnScrollListener(GradientScrollListener(list))
        rule.runOnUiThread { list.scrollBy(1, 0) }
        rule.waitForIdle()
        // While items remain past the visible end, the foreground must not be a plain
        // ColorDrawable.
        assertFalse(list.foreground is ColorDrawable)
        // Scrolling to the last item and then by far more than the remaining width reaches the
        // end, where a ColorDrawable foreground is expected.
        rule.runOnUiThread { list.scrollToPosition(19); list.scrollBy(10_000, 0) }
        rule.waitForIdle()
        assertTrue(list.foreground is ColorDrawable)
    }

    @Test
    fun `an observer made from the same function is the same observer`() {
        val seen = mutableListOf<String>()
        val function: (String) -> Unit = { seen += it }
        val data = MutableLiveData("first")
        // Two separate FunctionObserver instances are built from the same function, so
        // removeObserver can only take off the first one through equality.
        data.observeForever(FunctionObserver(function))
        data.removeObserver(FunctionObserver(function))
        data.value = "second"
        // observeForever delivers 'first' at once; 'second' is missed only if the removal worked.
        assertEquals(listOf("first"), seen)
    }

    /**
     * A minimal adapter gives each word a fixed-width TextView, so the list's total width is
     * known.
     */
    private class Words(val words: List<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply { width = 200 }) {}
        override fun getItemCount() = words.size
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = words[position]
        }
    }
}
