package grouporder

import androidx.lifecycle.LifecycleOwner
import com.renvalio.analytics.EventLogger
import com.renvalio.menu.viewmodel.BasketViewModel
import groupevents.GroupOrderAnalytics

/** Tells its [listener] to close the group-ordering flow when the view model finishes the group order. */
class GroupOrderEventObserver(
    private val viewModel: BasketViewModel,
    private val eventLogger: EventLogger,
    private val listener: Listener,
) {
    interface Listener {
        fun closeGroupOrder()
    }

    fun observe(owner: LifecycleOwner) {
        viewModel.groupOrderClosed.observe(owner) { event ->
            event.getContentIfNotHandled()?.let {
                eventLogger.log(GroupOrderAnalytics.groupOrderClosed())
                listener.closeGroupOrder()
            }
        }
    }
}
