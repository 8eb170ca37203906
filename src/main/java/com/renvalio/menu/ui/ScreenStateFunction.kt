/*
 * Adapts the fragment's screen-state handler to a plain function type, so each screen-state event
 * passed in goes unchanged to handleScreenState.
 */
package com.renvalio.menu.ui

import com.renvalio.menu.model.CategoryScreenState
import com.renvalio.utilities.livedata.SingleLiveEvent

internal class ScreenStateFunction(
    private val receiver: MenuCategoryFragment,
) : (SingleLiveEvent<CategoryScreenState>) -> Unit {
    override fun invoke(p1: SingleLiveEvent<CategoryScreenState>) = receiver.handleScreenState(p1)
}
