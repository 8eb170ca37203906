/*
 * Builds the item selector's bottom buttons from plain Android views around a Compose stepper, and
 * routes their events to the caller's lambdas. Stepper increases report a count with its
 * QuantityRestrictionState, decreases report a count alone, and the add button calls primary.
 * showLoading and hideLoading switch the spinner, the add button and the stepper together, so each
 * showLoading needs a matching hideLoading. The decline button starts GONE until the caller shows
 * it.
 */
package com.renvalio.menu.ui

import displaymodels.QuantityRestrictionState
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.renvalio.menu.ui.widget.composable.ComposeQuantityStepper

/**
 * The item selector's buttons pinned over the bottom of the sheet: the quantity stepper beside the
 * add button, a decline button under them, and a spinner while a basket request runs.
 */
class ItemSelectorButtons(
    context: Context,
    primary: () -> Unit,
    decline: () -> Unit,
    declineAction: () -> Unit,
    quantityChanged: (Int, QuantityRestrictionState) -> Unit,
    selected: (Int) -> Unit,
) : LinearLayout(context) {
    val stepper = ComposeQuantityStepper(context).apply {
        onCounterIncreaseListener = quantityChanged
        onCounterDecreaseListener = selected
    }
    val primaryButton = Button(context).apply { setOnClickListener { primary() } }
    val declineButton = Button(context).apply {
        visibility = View.GONE
        // declineAction runs before decline on each tap.
        setOnClickListener { declineAction(); decline() }
    }
    private val progress = ProgressBar(context).apply { visibility = View.GONE }

    init {
        orientation = VERTICAL
        setBackgroundColor(android.graphics.Color.WHITE)
        addView(LinearLayout(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            addView(stepper)
            // Zero width with weight 1 lets the add button take the row width left over by the
            // stepper and the spinner.
            addView(primaryButton, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            addView(progress)
        })
        addView(declineButton, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun showLoading() {
        progress.visibility = View.VISIBLE
        primaryButton.isEnabled = false
        stepper.loading = true
    }

    fun hideLoading() {
        progress.visibility = View.GONE
        primaryButton.isEnabled = true
        stepper.loading = false
    }
}
