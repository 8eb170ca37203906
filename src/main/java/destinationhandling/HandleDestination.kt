/*
 * Maps each customer-details destination to one action: starting a screen through the matching
 * launcher, opening Google Pay's payment sheet, or doing nothing. A screen's result comes back to
 * the callback its launcher was registered with, so the caller must pass each launcher for its own
 * destination. paymentDataRequest builds Google Pay's request as card-only JSON. It formats the
 * total to two decimals with Locale.ROOT, so 12.5 becomes "12.50" with a dot in every locale. A
 * null totalCost removes the totalPrice key, because org.json drops keys put with null.
 */
package destinationhandling

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import address.ConsumerAddress
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentsClient
import com.renvalio.app.prefs.RenvaLioPreferences
import com.renvalio.checkout.customerdetails.view.activities.CustomerDetailsActivity
import com.renvalio.checkout.customerdetails.viewmodel.CustomerDetailsViewModel
import com.renvalio.location.mapvalidation.MapValidationActivity
import com.renvalio.location.oneaddressautocomplete.OneAddressAutocompleteActivity
import com.renvalio.payments.paymentproviders.view.activities.PaymentProvidersActivity
import com.renvalio.payments.paymentswebview.activity.InitiateOnlinePaymentWebViewActivity
import com.telvinor.android.activity.sidebar.LoginActivity
import destinations.DestinationLauncher
import navigation.Navigator
import org.json.JSONArray
import org.json.JSONObject
import java.util.Locale
import uievents.AddressBook
import uievents.CustomerDetailsDestination
import uievents.GooglePay
import uievents.Login
import uievents.MapValidation
import uievents.NoDestination
import uievents.OnlinePaymentFlow
import uievents.PaymentSelection

/**
 * Opens the screen of the customer-details view model's [destination], each with its own launcher. The
 * address book is the address search; the program has no age verification screen, so nothing opens
 * [ageVerificationDestinationForResult]. Google Pay's sheet answers in the activity's onActivityResult.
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
    paymentsClient: PaymentsClient,
) {
    // Each branch uses only the fields its own destination carries. PaymentSelection's params go
    // in as a Parcelable extra, so the cast throws at runtime if they are not one.
    when (destination) {
        // Nothing opens and nothing is recorded.
        NoDestination -> Unit
        is PaymentSelection -> paymentSelectionDestinationForResult.launch(
            Intent(activity, PaymentProvidersActivity::class.java)
                .putExtra("com.renvalio.checkout.EXTRA_PAYMENT_PROVIDER_SELECTED_PARAMS", destination.params as Parcelable)
        )
        is OnlinePaymentFlow -> {
            // The checkout is marked active in the preferences before the payment web view starts,
            // so the flag is already set while that screen runs.
            preferences.setCheckoutActive(true)
            onlinePaymentFlowDestinationForResult.launch(
                Intent(activity, InitiateOnlinePaymentWebViewActivity::class.java)
                    .putExtra("com.renvalio.checkout.EXTRA_ONLINE_PAYMENT_PSP_URL", destination.pspUrl)
                    .putExtra("com.renvalio.checkout.EXTRA_ONLINE_PAYMENT_ID", destination.paymentId)
            )
        }
        is GooglePay -> AutoResolveHelper.resolveTask(
            paymentsClient.loadPaymentData(PaymentDataRequest.fromJson(paymentDataRequest(destination))),
            activity,
            CustomerDetailsActivity.GOOGLE_PAY_REQUEST_CODE,
        )
        // No extras are passed; the login result goes to loginDestinationForResult's callback.
        Login -> loginDestinationForResult.launch(Intent(activity, LoginActivity::class.java))
        // No extras are passed; the result comes back through addressBookDestinationForResult's
        // callback.
        AddressBook -> addressBookDestinationForResult.launch(Intent(activity, OneAddressAutocompleteActivity::class.java))
        is MapValidation -> mapValidationDestinationForResult.launch(
            Intent(activity, MapValidationActivity::class.java)
                .putExtra("address_latitude", destination.address.latitude)
                .putExtra("address_longitude", destination.address.longitude)
                .putExtra("consumer_address", ConsumerAddress(destination.address.line, destination.address.postcode))
        )
    }
}

/** Google Pay's request (API 2.0) for a card payment of the checkout's total. */
private fun paymentDataRequest(destination: GooglePay) = JSONObject()
    .put("apiVersion", 2)
    .put("apiVersionMinor", 0)
    .put("allowedPaymentMethods", JSONArray().put(JSONObject().put("type", "CARD")))
    .put(
        "transactionInfo",
        JSONObject()
            .put("totalPriceStatus", "FINAL")
            .put("totalPrice", destination.totalCost?.let { String.format(Locale.ROOT, "%.2f", it) })
            .put("currencyCode", destination.currency)
    )
    .toString()
