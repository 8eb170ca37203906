/*
 * Drives the checkout customer-details screen. The screen reports every tap, text change and
 * result through sendUiEvent, and observes two flows: state for the form and navigationState for
 * one-off screen changes. The launching intent sets the checkout, merchant, currency, total and
 * delivery mode. Tapping place order validates the form and may detour through login, map
 * validation, Google Pay or PayPal approval before submit. submit writes the customer (and any
 * address) into the checkout, places the order, and then either marks it placed or opens the
 * online payment flow.
 */
package com.renvalio.checkout.customerdetails.viewmodel

import account.AccountManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import checkout.PaymentProvidersContract
import com.renvalio.account.data.AccountRepository
import com.renvalio.checkout.api.CheckoutService
import com.renvalio.checkout.api.PlaceOrderRequest
import com.renvalio.checkout.api.model.request.CheckoutUpdateRequestBody
import com.renvalio.checkout.api.model.request.CheckoutUpdateRequestCustomer
import com.renvalio.checkout.api.model.request.CheckoutUpdateRequestFulfilment
import com.renvalio.checkout.api.model.response.CheckoutLocation
import com.renvalio.checkout.api.model.response.Time
import com.renvalio.utilities.livedata.SingleLiveEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import com.telvinor.android.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import paypal.PayPalPaymentsFacade
import selection.DisplayPaymentSelection
import uievents.*
import javax.inject.Inject

/**
 * The customer's details form, the chosen payment, a delivery order's address (its pin checked on the
 * map) and the placing of the order.
 */
data class CustomerDetailsState(
    val firstName: String = "",
    val lastName: String = "",
    val phoneNumber: String = "",
    val invalidFields: Set<Field> = emptySet(),
    val payment: DisplayPaymentSelection? = null,
    val isDelivery: Boolean = false,
    val address: DeliveryAddress? = null,
    val isAddressPinValidated: Boolean = false,
    val totalCost: Double? = null,
    val isPlacingOrder: Boolean = false,
    val message: Int? = null,
    val orderPlaced: Boolean = false,
) {
    /**
     * Fields that placeOrder can flag as invalid; edit removes a field's flag as soon as the user
     * changes that field.
     */
    enum class Field { FIRST_NAME, LAST_NAME, PHONE_NUMBER, PAYMENT, ADDRESS }
}

@HiltViewModel
class CustomerDetailsViewModel @Inject constructor(
    private val checkoutService: CheckoutService,
    private val accountManager: AccountManager,
    private val accountRepository: AccountRepository,
) : ViewModel() {
    /**
     * Every change goes through update, which applies its lambda atomically, so coroutine results
     * and UI events do not overwrite each other's fields.
     */
    private val _state = MutableStateFlow(CustomerDetailsState())
    val state: StateFlow<CustomerDetailsState> = _state

    /**
     * Starts at NoDestination; navigate replaces the value with a new SingleLiveEvent for each
     * destination.
     */
    private val _navigationState = MutableStateFlow(SingleLiveEvent<CustomerDetailsDestination>(NoDestination))
    val navigationState: StateFlow<SingleLiveEvent<CustomerDetailsDestination>> = _navigationState

    /**
     * These are filled from the launching intent's extras; an absent extra keeps the earlier
     * value, and checkoutId stays empty until one arrives.
     */
    private var checkoutId = ""
    private var merchantId: String? = null
    private var currency: String? = null
    /**
     * Set only by PayPalPaymentsFacadeReady; while it is null, a PayPal order gets no approval and
     * shows the not-completed message, just as a declined approval would.
     */
    private var payPalPaymentsFacade: PayPalPaymentsFacade? = null

    /**
     * The single entry point from the screen; each event either edits state, stores a value for
     * later, navigates, or starts ordering.
     */
    fun sendUiEvent(event: CustomerDetailsUiEvent) {
        when (event) {
            ViewInitialised, ViewReady -> Unit
            is IntentReceived -> event.intent.extras?.let { extras ->
                checkoutId = extras.getString(EXTRA_CHECKOUT_ID) ?: checkoutId
                merchantId = extras.getString(EXTRA_MERCHANT_ID) ?: merchantId
                currency = extras.getString(EXTRA_CURRENCY) ?: currency
                // The total arrives as text: "12.50" becomes 12.5, while a value that is not a
                // number leaves the earlier total unchanged.
                extras.getString(EXTRA_TOTAL_COST)?.toDoubleOrNull()?.let { total -> _state.update { it.copy(totalCost = total) } }
                // Only the exact value "delivery" makes the order a delivery; any other value
                // present sets it to false, and an absent extra leaves it as it was.
                extras.getString(EXTRA_SERVICE_TYPE)?.let { type -> _state.update { it.copy(isDelivery = type == DELIVERY) } }
            }
            is PayPalPaymentsFacadeReady -> payPalPaymentsFacade = event.payPalPaymentsFacade
            is FirstNameChanged -> edit(CustomerDetailsState.Field.FIRST_NAME) { it.copy(firstName = event.value) }
            is LastNameChanged -> edit(CustomerDetailsState.Field.LAST_NAME) { it.copy(lastName = event.value) }
            is PhoneNumberChanged -> edit(CustomerDetailsState.Field.PHONE_NUMBER) { it.copy(phoneNumber = event.value) }
            // Passes the merchant, the current total and the currency to the payment picker;
            // paymentFlow is fixed to "checkout".
            PaymentMethodClicked -> navigate(
                PaymentSelection(
                    PaymentProvidersContract.Params(
                        merchantId = merchantId,
                        totalCost = _state.value.totalCost,
                        currency = currency,
                        paymentFlow = "checkout",
                    )
                )
            )
            is PaymentSelected -> edit(CustomerDetailsState.Field.PAYMENT) { it.copy(payment = event.selection) }
            // Everything that decides whether the order goes ahead is in placeOrder.
            PlaceOrderClicked -> placeOrder()
            is OnlinePaymentFinished ->
                _state.update { if (event.paid) it.copy(orderPlaced = true) else it.copy(message = R.string.checkout_payment_not_completed) }
            is GooglePayDataReceived -> submit(paymentToken = event.paymentData.toJson())
            GooglePayCancelled -> _state.update { it.copy(message = R.string.checkout_payment_not_completed) }
            is GooglePayFailed -> _state.update { it.copy(message = R.string.checkout_payment_failed) }
            // Signing in does not retry the order; the user taps place order again once the
            // account data has loaded.
            SignedIn -> loadAccount()
            AddressClicked -> navigate(AddressBook)
            is AddressSelected -> {
                // A newly picked address loses any earlier pin check, so it must be confirmed on
                // the map again before the order can go ahead.
                edit(CustomerDetailsState.Field.ADDRESS) { it.copy(address = event.address, isAddressPinValidated = false) }
                navigate(MapValidation(event.address))
            }
            // Once the pin is confirmed, the next place-order tap gets past the map check in
            // placeOrder.
            AddressPinValidated -> _state.update { it.copy(isAddressPinValidated = true) }
        }
    }

    /**
     * Applies the change, then drops only this field's invalid flag and clears any message; the
     * other fields' flags stay until the next validation.
     */
    private fun edit(field: CustomerDetailsState.Field, change: (CustomerDetailsState) -> CustomerDetailsState) =
        _state.update { change(it).copy(invalidFields = it.invalidFields - field, message = null) }

    /**
     * Each call publishes a new event object, even for the same destination as before.
     */
    private fun navigate(destination: CustomerDetailsDestination) {
        _navigationState.value = SingleLiveEvent(destination)
    }

    /** Fills the details the user left blank from the signed-in account. */
    private fun loadAccount() {
        // Only a blank phone number is filled, from the account; a failed fetch changes nothing.
        viewModelScope.launch {
            accountRepository.getAccount().onSuccess { account ->
                _state.update { if (it.phoneNumber.isBlank()) it.copy(phoneNumber = account.phoneNumber.orEmpty()) else it }
            }
        }
    }

    /**
     * A signed-out user signs in first; a delivery order needs an address whose pin was checked on the
     * map.
     */
    private fun placeOrder() {
        // A missing token sends the user to login before anything is validated; navigate returns
        // Unit, so this also ends the call.
        if (accountManager.token == null) return navigate(Login)
        val state = _state.value
        // Example: first "Ann", last " ", phone "020-7946" yields LAST_NAME (blank) and
        // PHONE_NUMBER (a hyphen fails the pattern). An ADDRESS flag is only possible for a
        // delivery order.
        val invalid = buildSet {
            if (state.firstName.isBlank()) add(CustomerDetailsState.Field.FIRST_NAME)
            if (state.lastName.isBlank()) add(CustomerDetailsState.Field.LAST_NAME)
            // The phone number is matched whole after trimming, so "+44 20 7946 0958" (12 digits
            // with single spaces) passes, while two spaces in a row fail.
            if (!PHONE_NUMBER.matches(state.phoneNumber.trim())) add(CustomerDetailsState.Field.PHONE_NUMBER)
            if (state.payment == null) add(CustomerDetailsState.Field.PAYMENT)
            if (state.isDelivery && state.address == null) add(CustomerDetailsState.Field.ADDRESS)
        }
        // The new set replaces the old one completely and is published before the early return
        // below, so the screen shows exactly the current problems.
        _state.update { it.copy(invalidFields = invalid, message = null) }
        // Also stops a second tap while submit is still running, because submit sets
        // isPlacingOrder until its result arrives.
        if (invalid.isNotEmpty() || state.isPlacingOrder) return
        // Any address that is set but not yet confirmed sends the user to the map first;
        // AddressPinValidated then lets a later tap continue.
        if (state.address != null && !state.isAddressPinValidated) return navigate(MapValidation(state.address))
        // Google Pay's sheet answers first; its payment data places the order (GooglePayDataReceived).
        if (state.payment?.paymentType == GOOGLE_PAY) return navigate(GooglePay(state.totalCost, currency))
        // PayPal approval runs in a coroutine: a null result shows the not-completed message, and
        // a string becomes the payment token for submit.
        if (state.payment?.paymentType == PAYPAL) {
            viewModelScope.launch {
                val approval = payPalPaymentsFacade?.requestApproval()
                if (approval == null) _state.update { it.copy(message = R.string.checkout_payment_not_completed) }
                else submit(paymentToken = approval)
            }
        } else {
            // Any other payment type is placed directly, with no token.
            submit(paymentToken = null)
        }
    }

    /**
     * Writes the customer's details (and a delivery order's address) into the checkout, then places its
     * order with the chosen payment.
     */
    private fun submit(paymentToken: String?) {
        // Takes a snapshot before the coroutine starts, so edits made while the request runs do
        // not change what is sent.
        val state = _state.value
        // Stays true until onSuccess or onFailure clears it, which blocks placeOrder from sending
        // the order twice.
        _state.update { it.copy(isPlacingOrder = true) }
        viewModelScope.launch {
            // Any exception from either call lands in onFailure; if update fails, placeOrder is
            // never called.
            runCatching {
                val customer = CheckoutUpdateRequestCustomer(state.firstName.trim(), state.lastName.trim(), state.phoneNumber.trim(), null, null)
                // listOfNotNull leaves out the fulfilment patch when there is no address, so a
                // pickup order sends only the customer replace.
                checkoutService.update(checkoutId, listOfNotNull(
                    CheckoutUpdateRequestBody("replace", "/customer", customer),
                    state.address?.let {
                        // The address goes as a single address line plus postcode, with the pin's
                        // latitude and longitude as the geolocation.
                        val location = CheckoutLocation(
                            CheckoutLocation.Address(listOf(it.line), postalCode = it.postcode),
                            CheckoutLocation.Geolocation(it.latitude, it.longitude),
                        )
                        // Delivery time is always requested as soon as possible.
                        CheckoutUpdateRequestBody("replace", "/fulfilment", CheckoutUpdateRequestFulfilment(Time(asap = true), location, null))
                    },
                ))
                // The payment type falls back to an empty string when no payment is selected; the
                // provider id and token pass through as they are, and the token may be null.
                checkoutService.placeOrder(
                    checkoutId,
                    PlaceOrderRequest(state.payment?.paymentType.orEmpty(), state.payment?.paymentProviderId, paymentToken),
                )
            }.onSuccess { order ->
                _state.update { it.copy(isPlacingOrder = false, orderPlaced = order.pspUrl == null) }
                // A null pspUrl means the order is done (orderPlaced true). With a pspUrl the
                // order is not yet marked placed, and the payment page opens only if a paymentId
                // also came back; OnlinePaymentFinished then settles it.
                if (order.pspUrl != null && order.paymentId != null) navigate(OnlinePaymentFlow(order.pspUrl, order.paymentId))
            }.onFailure {
                // Clearing isPlacingOrder lets the user tap place order again.
                _state.update { it.copy(isPlacingOrder = false, message = R.string.checkout_order_failed) }
            }
        }
    }

    /**
     * Extra keys that the launching intent must use for IntentReceived to pick up the values.
     */
    companion object {
        const val EXTRA_CHECKOUT_ID = "com.renvalio.checkout.EXTRA_CHECKOUT_ID"
        const val EXTRA_MERCHANT_ID = "com.renvalio.checkout.EXTRA_MERCHANT_ID"
        const val EXTRA_TOTAL_COST = "com.renvalio.checkout.EXTRA_TOTAL_COST"
        const val EXTRA_CURRENCY = "com.renvalio.checkout.EXTRA_CURRENCY"

        /** "delivery" for an order brought to the customer's address. */
        const val EXTRA_SERVICE_TYPE = "com.renvalio.checkout.EXTRA_SERVICE_TYPE"
        /**
         * Compared against the EXTRA_SERVICE_TYPE value.
         */
        private const val DELIVERY = "delivery"
        /**
         * Compared exactly with the selected payment's paymentType; so is GOOGLE_PAY below.
         */
        private const val PAYPAL = "paypal"
        private const val GOOGLE_PAY = "googlepay"

        /** An optional leading +, then 7 to 15 digits, spaces allowed between them. */
        private val PHONE_NUMBER = Regex("""\+?\d(\s?\d){6,14}""")
    }
}
