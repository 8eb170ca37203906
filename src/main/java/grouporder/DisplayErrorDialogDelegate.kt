package grouporder

import androidx.fragment.app.Fragment
import basket.ErrorMessage
import com.renvalio.analytics.EventLogger
import androidx.lifecycle.ViewModel
import dialogs.DialogManager
import groupevents.GroupOrderAnalytics

/** Shows a group-order request's error in a dialog and logs that it was shown. */
class DisplayErrorDialogDelegate(
    private val dialogManager: DialogManager,
    fragment: Fragment,
    viewModel: ViewModel,
    private val eventLogger: EventLogger,
) {
    fun show(message: ErrorMessage) {
        dialogManager.show(message.title, message.message)
        eventLogger.log(GroupOrderAnalytics.errorDialogShown(message.title))
    }
}
