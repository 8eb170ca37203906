package uievents

import android.content.Intent
import checkout.PaymentProvidersContract
import com.google.android.gms.wallet.PaymentData
import paypal.PayPalPaymentsFacade
import selection.DisplayPaymentSelection

/** What the customer-details screen and its activity tell the view model. */
sealed interface CustomerDetailsUiEvent

object ViewInitialised : CustomerDetailsUiEvent
object ViewReady : CustomerDetailsUiEvent
data class IntentReceived(val intent: Intent) : CustomerDetailsUiEvent
data class PayPalPaymentsFacadeReady(val payPalPaymentsFacade: PayPalPaymentsFacade) : CustomerDetailsUiEvent
data class FirstNameChanged(val value: String) : CustomerDetailsUiEvent
data class LastNameChanged(val value: String) : CustomerDetailsUiEvent
data class PhoneNumberChanged(val value: String) : CustomerDetailsUiEvent
object PaymentMethodClicked : CustomerDetailsUiEvent
data class PaymentSelected(val selection: DisplayPaymentSelection) : CustomerDetailsUiEvent
object PlaceOrderClicked : CustomerDetailsUiEvent
data class OnlinePaymentFinished(val paid: Boolean) : CustomerDetailsUiEvent
data class GooglePayDataReceived(val paymentData: PaymentData) : CustomerDetailsUiEvent
object GooglePayCancelled : CustomerDetailsUiEvent
data class GooglePayFailed(val code: String, val message: String) : CustomerDetailsUiEvent
object SignedIn : CustomerDetailsUiEvent
object AddressClicked : CustomerDetailsUiEvent
data class AddressSelected(val address: DeliveryAddress) : CustomerDetailsUiEvent
object AddressPinValidated : CustomerDetailsUiEvent

/** A delivery order's address, as the address search gave it. */
data class DeliveryAddress(val line: String, val postcode: String, val latitude: Double, val longitude: Double)

/** The screens the customer-details view model sends the user to. */
sealed interface CustomerDetailsDestination

object NoDestination : CustomerDetailsDestination
data class PaymentSelection(val params: PaymentProvidersContract.Params) : CustomerDetailsDestination
data class OnlinePaymentFlow(val pspUrl: String, val paymentId: String) : CustomerDetailsDestination
/** Google Pay's sheet, paying [totalCost] in [currency]; its answer comes back to the activity's onActivityResult. */
data class GooglePay(val totalCost: Double?, val currency: String?) : CustomerDetailsDestination
object Login : CustomerDetailsDestination
object AddressBook : CustomerDetailsDestination
data class MapValidation(val address: DeliveryAddress) : CustomerDetailsDestination
