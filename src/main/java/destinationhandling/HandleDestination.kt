package destinationhandling

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import address.ConsumerAddress
import com.renvalio.app.prefs.RenvaLioPreferences
import com.renvalio.checkout.customerdetails.viewmodel.CustomerDetailsViewModel
import com.renvalio.location.mapvalidation.MapValidationActivity
import com.renvalio.location.oneaddressautocomplete.OneAddressAutocompleteActivity
import com.renvalio.payments.paymentproviders.view.activities.PaymentProvidersActivity
import com.renvalio.payments.paymentswebview.activity.InitiateOnlinePaymentWebViewActivity
import com.telvinor.android.activity.sidebar.LoginActivity
import destinations.DestinationLauncher
import navigation.Navigator
import uievents.AddressBook
import uievents.CustomerDetailsDestination
import uievents.Login
import uievents.MapValidation
import uievents.NoDestination
import uievents.OnlinePaymentFlow
import uievents.PaymentSelection

/**
 * Opens the screen of the customer-details view model's [destination], each with its own launcher. The
 * address book is the address search; the program has no age verification screen, so nothing opens
 * [ageVerificationDestinationForResult].
 */
@Suppress("UNUSED_PARAMETER", "LongParameterList")
fun handleDestination(
    destination: CustomerDetailsDestination,
    activity: Activity,
    viewModel: CustomerDetailsViewModel,
    mapValidationDestinationForResult: DestinationLauncher,
    paymentSelectionDestinationForResult: DestinationLauncher,
    loginDestinationForResult: DestinationLauncher,
    addressBookDestinationForResult: DestinationLauncher,
    onlinePaymentFlowDestinationForResult: DestinationLauncher,
    ageVerificationDestinationForResult: DestinationLauncher,
    navigator: Navigator,
    preferences: RenvaLioPreferences,
) {
    when (destination) {
        NoDestination -> Unit
        is PaymentSelection -> paymentSelectionDestinationForResult.launch(
            Intent(activity, PaymentProvidersActivity::class.java)
                .putExtra("com.renvalio.checkout.EXTRA_PAYMENT_PROVIDER_SELECTED_PARAMS", destination.params as Parcelable)
        )
        is OnlinePaymentFlow -> {
            preferences.setCheckoutActive(true)
            onlinePaymentFlowDestinationForResult.launch(
                Intent(activity, InitiateOnlinePaymentWebViewActivity::class.java)
                    .putExtra("com.renvalio.checkout.EXTRA_ONLINE_PAYMENT_PSP_URL", destination.pspUrl)
                    .putExtra("com.renvalio.checkout.EXTRA_ONLINE_PAYMENT_ID", destination.paymentId)
            )
        }
        Login -> loginDestinationForResult.launch(Intent(activity, LoginActivity::class.java))
        AddressBook -> addressBookDestinationForResult.launch(Intent(activity, OneAddressAutocompleteActivity::class.java))
        is MapValidation -> mapValidationDestinationForResult.launch(
            Intent(activity, MapValidationActivity::class.java)
                .putExtra("address_latitude", destination.address.latitude)
                .putExtra("address_longitude", destination.address.longitude)
                .putExtra("consumer_address", ConsumerAddress(destination.address.line, destination.address.postcode) as Parcelable)
        )
    }
}
