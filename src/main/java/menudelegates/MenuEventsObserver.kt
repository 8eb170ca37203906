// The menu category screen's delegates: leaving a category the menu no longer has, and the grid-layout allow set.
package menudelegates

import android.content.res.Resources
import androidx.lifecycle.LifecycleOwner
import com.renvalio.analytics.EventLogger
import com.renvalio.menu.viewmodel.MenuViewModel
import javax.inject.Inject
import menuevents.MenuUiEvent

/** Sends the category screen back once the restaurant's menu turns out not to hold its category. */
class MenuEventsObserver(private val viewModel: MenuViewModel, private val eventLogger: EventLogger, private val callback: Callback) {
    interface Callback {
        fun navigateBack()
    }

    fun observe(owner: LifecycleOwner) {
        viewModel.categoryMissingEvent.observe(owner) { event ->
            event?.getContentIfNotHandled()?.let { categoryId ->
                eventLogger.log("menu_category_missing id=$categoryId")
                callback.navigateBack()
            }
        }
    }
}

/** Brings the set of restaurants allowed the grid layout up to date; the menu server serves no such set, so this only records the request. */
class UpdateAllowSetForGridRestaurants @Inject constructor(private val eventLogger: EventLogger) {
    operator fun invoke() = eventLogger.log("menu_grid_allow_set_update_requested")

    /** The landing page's update: with no set from the server there is no grid event for [dispatchEvent], so it only records the request. */
    @Suppress("UNUSED_PARAMETER")
    fun update(resources: Resources, dispatchEvent: (MenuUiEvent) -> Unit) = invoke()
}
