package results

import android.app.Activity
import android.content.Intent
import com.renvalio.checkout.customerdetails.viewmodel.CustomerDetailsViewModel
import selection.DisplayPaymentSelection
import uievents.OnlinePaymentFinished
import uievents.PaymentSelected

/**
 * Turns the results of the screens the checkout opened into view-model events. The view model opens
 * no login, address book, map validation or age verification screen yet, so those results carry nothing.
 */
@Suppress("UNUSED_PARAMETER")
class ActivityResultCallbackHandler(private val viewModel: CustomerDetailsViewModel) {
    fun onLoginResult(resultCode: Int) = Unit

    fun onAddressBookResult(resultCode: Int, data: Intent?) = Unit

    fun onMapValidationResult(resultCode: Int) = Unit

    fun onAgeVerificationResult(resultCode: Int, data: Intent?) = Unit

    fun onNewIntent(intent: Intent) = Unit

    fun onPaymentSelectionResult(resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        val selection = data?.getParcelableExtra<DisplayPaymentSelection>("com.renvalio.checkout.EXTRA_PAYMENT_PROVIDER_SELECTED_PARAMS")
        if (resultCode == Activity.RESULT_OK && selection != null) viewModel.sendUiEvent(PaymentSelected(selection))
    }

    fun onOnlinePaymentFlowResult(resultCode: Int, data: Intent?) =
        viewModel.sendUiEvent(OnlinePaymentFinished(resultCode == Activity.RESULT_OK))
}
