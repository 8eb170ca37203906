package menuviews

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleCoroutineScope
import com.renvalio.menu.viewmodel.BasketViewModel
import kotlinx.coroutines.launch
import menuevents.ItemActionEvent
import menuevents.OpenItemFlow
import menulogging.MenuLogger

/** Runs an item flow: logs it and, unless a sheet is already open, sends its action to the view model. */
fun handleItemFlow(scope: LifecycleCoroutineScope, fragmentManager: FragmentManager, viewModel: BasketViewModel, event: OpenItemFlow, menuLogger: MenuLogger) {
    menuLogger.log("item flow ${event.action.item.id}")
    if (fragmentManager.findFragmentByTag("BOTTOM_SHEET_TAG") != null) return
    scope.launch { viewModel.dispatchUiEvent(ItemActionEvent(event.action)) }
}
