/*
 * Function object that passes each snackbar event, which may be null, directly to the fragment's
 * handleSnackBarEvents without inspecting it.
 */
package com.renvalio.menu.ui

import com.renvalio.utilities.livedata.SingleLiveEvent
import events.SnackBarEvent

internal class SnackBarEventsFunction(
    private val receiver: MenuCategoryFragment,
) : (SingleLiveEvent<out SnackBarEvent>?) -> Unit {
    override fun invoke(p1: SingleLiveEvent<out SnackBarEvent>?) = receiver.handleSnackBarEvents(p1)
}
