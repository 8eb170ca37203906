/*
 * Forwards a tapped category to the fragment's categorySelected unchanged.
 */
package com.renvalio.menu.ui

import com.renvalio.menu.model.DisplayCategory

internal class CategorySelectedFunction(
    private val receiver: MenuCategoryFragment,
) : (DisplayCategory) -> Unit {
    override fun invoke(p1: DisplayCategory) = receiver.categorySelected(p1)
}
