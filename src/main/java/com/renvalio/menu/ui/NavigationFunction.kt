/*
 * Function object that hands each navigation event, which may be null, straight to the fragment's
 * handleNavigation and adds no logic of its own.
 */
package com.renvalio.menu.ui

import com.renvalio.utilities.livedata.SingleLiveEvent
import events.NavigationEvent

internal class NavigationFunction(
    private val receiver: MenuCategoryFragment,
) : (SingleLiveEvent<out NavigationEvent>?) -> Unit {
    override fun invoke(p1: SingleLiveEvent<out NavigationEvent>?) = receiver.handleNavigation(p1)
}
