/*
 * Gives the customer-details composables one object to read and call. state and formatAmount pass
 * through the view model's state and the money formatter. Each on… handler wraps the user's input,
 * or a click, in a UI event and hands it to the view model's sendUiEvent.
 */
package composeactions

import android.app.Activity
import com.renvalio.checkout.customerdetails.viewmodel.CustomerDetailsViewModel
import features.CheckoutFeatures
import uievents.AddressClicked
import locale.AppLocaleManager
import money.MoneyFormatter
import uievents.FirstNameChanged
import uievents.LastNameChanged
import uievents.PaymentMethodClicked
import uievents.PhoneNumberChanged
import uievents.PlaceOrderClicked

/** What the customer-details screen shows and does: the view model's state, and its events for the user's actions. */
@Suppress("UNUSED_PARAMETER")
class CustomerDetailComposeActions(
    activity: Activity,
    private val viewModel: CustomerDetailsViewModel,
    private val moneyFormatter: MoneyFormatter,
    checkoutFeatures: CheckoutFeatures,
    appLocaleManager: AppLocaleManager,
) {
    /**
     * A getter, so each read returns whatever state the view model holds at that moment, never a
     * value captured at construction.
     */
    val state get() = viewModel.state

    /**
     * Formatting is left entirely to MoneyFormatter; this only forwards the amount.
     */
    fun formatAmount(amount: Double): String = moneyFormatter.format(amount)

    fun onFirstNameChanged(value: String) = viewModel.sendUiEvent(FirstNameChanged(value))

    fun onLastNameChanged(value: String) = viewModel.sendUiEvent(LastNameChanged(value))

    fun onPhoneNumberChanged(value: String) = viewModel.sendUiEvent(PhoneNumberChanged(value))

    fun onPaymentMethodClicked() = viewModel.sendUiEvent(PaymentMethodClicked)

    fun onAddressClicked() = viewModel.sendUiEvent(AddressClicked)

    fun onPlaceOrderClicked() = viewModel.sendUiEvent(PlaceOrderClicked)
}
