package basketfees

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.renvalio.experiment.fullstack.ServiceFeeLegalFeature
import com.telvinor.android.R
import dialogs.DialogManager
import javax.inject.Inject

/** What a tap on a basket fee does: the service fee's explanation, with its legal note when the experiment is on. */
class BasketFeeClickListeners(
    private val fragmentManager: FragmentManager,
    private val serviceFeeLegalFeature: ServiceFeeLegalFeature,
) {
    fun onServiceFeeClicked(context: Context) {
        val message = context.getString(R.string.group_order_service_fee_info)
        DialogManager(context, fragmentManager).show(
            context.getString(R.string.group_order_service_fee),
            if (serviceFeeLegalFeature.isEnabled()) message + "\n\n" + context.getString(R.string.group_order_service_fee_legal) else message,
        )
    }
}

class BasketFeeClickListenersFactory @Inject constructor() {
    fun create(fragmentManager: FragmentManager, serviceFeeLegalFeature: ServiceFeeLegalFeature) =
        BasketFeeClickListeners(fragmentManager, serviceFeeLegalFeature)
}
