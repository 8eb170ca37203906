package errordialog

import androidx.lifecycle.LifecycleOwner
import com.renvalio.analytics.EventLogger
import com.renvalio.menu.viewmodel.BasketViewModel

/** Sends a menu screen back to the menu's root once the group order it adds to is placed. */
class MenuStateObserver(private val viewModel: BasketViewModel, private val eventLogger: EventLogger, private val callback: Callback) {
    interface Callback {
        fun popToRoot()
    }

    fun observe(owner: LifecycleOwner) {
        viewModel.displayGroupBasket.observe(owner) { groupBasket ->
            if (groupBasket.isCompleted) {
                eventLogger.log("menu_group_order_completed id=${groupBasket.id}")
                callback.popToRoot()
            }
        }
    }
}
