package results

import android.app.Activity
import android.content.Intent
import com.renvalio.checkout.customerdetails.viewmodel.CustomerDetailsViewModel
import selection.DisplayPaymentSelection
import uievents.AddressPinValidated
import uievents.AddressSelected
import uievents.DeliveryAddress
import uievents.OnlinePaymentFinished
import uievents.PaymentSelected
import uievents.SignedIn

/**
 * Turns the results of the screens the checkout opened into view-model events. The program has no
 * age verification screen, so nothing opens one and its result carries nothing; a new intent already
 * reaches the view model as IntentReceived.
 */
@Suppress("UNUSED_PARAMETER")
class ActivityResultCallbackHandler(private val viewModel: CustomerDetailsViewModel) {
    fun onLoginResult(resultCode: Int) {
        if (resultCode == Activity.RESULT_OK) viewModel.sendUiEvent(SignedIn)
    }

    /** The address search answers the picked address's line, postcode and point. */
    fun onAddressBookResult(resultCode: Int, data: Intent?) {
        val line = data?.getStringExtra("address")
        if (resultCode != Activity.RESULT_OK || line == null) return
        viewModel.sendUiEvent(
            AddressSelected(
                DeliveryAddress(
                    line,
                    data.getStringExtra("postcode").orEmpty(),
                    data.getDoubleExtra("address_latitude", 0.0),
                    data.getDoubleExtra("address_longitude", 0.0),
                )
            )
        )
    }

    fun onMapValidationResult(resultCode: Int) {
        if (resultCode == Activity.RESULT_OK) viewModel.sendUiEvent(AddressPinValidated)
    }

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
