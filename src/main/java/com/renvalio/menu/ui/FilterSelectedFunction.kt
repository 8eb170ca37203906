/*
 * Forwards a filter change, a category plus a Boolean flag, to the fragment's filterSelected
 * without altering either argument.
 */
package com.renvalio.menu.ui

import com.renvalio.menu.model.DisplayCategory

internal class FilterSelectedFunction(
    private val receiver: MenuCategoryFragment,
) : (DisplayCategory, Boolean) -> Unit {
    override fun invoke(
        p1: DisplayCategory,
        p2: Boolean,
    ) = receiver.filterSelected(p1, p2)
}
