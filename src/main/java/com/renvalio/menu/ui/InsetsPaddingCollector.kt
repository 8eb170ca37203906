/*
 * Collects button insets and applies each emission as padding on selector.buttons.
 */
package com.renvalio.menu.ui

import kotlinx.coroutines.flow.FlowCollector

internal class InsetsPaddingCollector(
    private val selector: ItemSelector
) : FlowCollector<ItemSelector.ButtonsInsets> {
    override suspend fun emit(value: ItemSelector.ButtonsInsets) {
        applyPadding(value)
    }

    /**
     * Left, right and bottom come from the insets, while the view's current top padding is kept
     * unchanged.
     */
    private fun applyPadding(insets: ItemSelector.ButtonsInsets) {
        selector.buttons.setPadding(
            insets.left,
            selector.buttons.paddingTop,
            insets.right,
            insets.bottom
        )
    }
}
