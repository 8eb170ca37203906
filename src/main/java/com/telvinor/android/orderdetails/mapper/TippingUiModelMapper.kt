/*
 * Turns the courier-tip state into one item of the order details list. mapTippingUiModel chooses
 * the item: any state but IDLE gives a Status with the formatted tip amount and the retry
 * callback. IDLE gives a Card built from the smaller map functions here. Amounts are formatted
 * with the country and language passed in. The callbacks pass through untouched for the view to
 * call. Only mapCtaButtonUiModel reads the Context, to fill in the button text.
 */
package com.telvinor.android.orderdetails.mapper

import android.content.Context
import com.telvinor.android.R
import com.telvinor.android.asCurrencyString
import com.telvinor.android.core.tipping.model.TippingOption
import com.telvinor.android.core.tipping.model.TippingPaymentMethodUiModel
import com.telvinor.android.core.tipping.model.TippingSubPaymentMethodUiModel
import com.telvinor.android.domain.config.model.Language
import com.telvinor.android.domain.country.model.Country
import com.telvinor.android.domain.orderdetails.OrderDetailsReferralScreen
import com.telvinor.android.domain.tipping.payment.OrderInformation
import com.telvinor.android.orderdetails.uimodel.ListItemUiModel.TippingUiModel
import com.telvinor.android.orderdetails.uimodel.TippingState
import com.telvinor.android.repositories.orderdetails.model.OrderDetails
import com.telvinor.android.repositories.tipping.model.TipDistributionPolicy
import java.math.BigDecimal
import javax.inject.Inject

/**
 * Builds the courier-tip card: while the user chooses (IDLE) the options, payment methods and banks with the
 * selected ones marked; in any other state the state and the tip amount.
 */
class TippingUiModelMapper @Inject constructor(private val context: Context) {

    fun mapTippingUiModel(
        country: Country,
        language: Language,
        referralScreen: OrderDetailsReferralScreen,
        orderDetails: OrderDetails?,
        tipAmount: BigDecimal,
        tippingState: TippingState,
        tipOptions: List<TippingOption>,
        selectedPaymentMethod: TippingPaymentMethodUiModel?,
        paymentMethodOptions: List<TippingPaymentMethodUiModel>,
        selectedSubPaymentMethod: TippingSubPaymentMethodUiModel?,
        tipDistributionPolicy: TipDistributionPolicy?,
        onTippingOptionSelected: (Int) -> Unit,
        onPaymentItemSelected: () -> Unit,
        onSubPaymentItemSelected: () -> Unit,
        onCtaButtonClicked: () -> Unit,
        onTippingInfoClicked: () -> Unit,
        onTryAgainButtonClicked: () -> Unit,
        onAddPaymentItemClicked: () -> Unit
    ): TippingUiModel {
        // PENDING, SUCCESS, FAILED, CANCELLED, TIMEOUT and ERROR_NO_RETRY all take this path; the
        // view tells them apart by tippingState.
        if (tippingState != TippingState.IDLE) {
            return TippingUiModel.Status(tippingState, tipAmount.asCurrencyString(country, language), onTryAgainButtonClicked)
        }
        // The checkout's success page tips by the restaurant and the order's reference; the other screens by the order.
        val isCheckout = referralScreen == OrderDetailsReferralScreen.CHECKOUT
        // orderId and orderInformation exclude each other: from CHECKOUT only orderInformation is
        // set, from any other screen only orderId, and a null orderDetails leaves both null.
        // subPaymentsList stays null while no payment method is selected.
        return TippingUiModel.Card(
            orderId = orderDetails?.orderId?.takeIf { !isCheckout },
            orderInformation = orderDetails?.takeIf { isCheckout }?.let { OrderInformation(it.restaurantId, it.orderId) },
            tipOptionsList = tipOptions.map { mapTipOptionUiModel(country, language, it.percentage, it.amount, false) },
            paymentMethodsList = paymentMethodOptions.map { mapTipPaymentMethodUiModel(it, it == selectedPaymentMethod) },
            subPaymentsList = selectedPaymentMethod?.let { mapTipSubPaymentsUiModel(it, selectedSubPaymentMethod) },
            tipDistributionText = tipDistributionPolicy?.description,
            button = null,
            onTippingOptionSelected = onTippingOptionSelected,
            onPaymentItemSelected = onPaymentItemSelected,
            onSubPaymentItemSelected = onSubPaymentItemSelected,
            onTippingInfoClicked = onTippingInfoClicked,
            onAddPaymentItemClicked = onAddPaymentItemClicked
        )
    }

    /**
     * Only the method's text is kept; the caller decides isSelected by data class equality with
     * the selected method.
     */
    fun mapTipPaymentMethodUiModel(paymentMethod: TippingPaymentMethodUiModel, isSelected: Boolean) =
        TippingUiModel.Card.PaymentMethodUiModel(paymentMethod.text, isSelected)

    /** The method's banks with [selected] marked; null for a method without banks. */
    fun mapTipSubPaymentsUiModel(paymentMethod: TippingPaymentMethodUiModel, selected: TippingSubPaymentMethodUiModel?) =
        paymentMethod.subPaymentMethods.takeIf { it.isNotEmpty() }?.map { TippingUiModel.Card.SubPaymentUiModel(it.text, it == selected) }

    /**
     * The amount is kept both as a number and as formatted text; the percentage passes through
     * unchanged.
     */
    fun mapTipOptionUiModel(country: Country, language: Language, percentage: Int, amount: BigDecimal, isSelected: Boolean) =
        TippingUiModel.Card.TipOptionUiModel(percentage, amount, amount.asCurrencyString(country, language), isSelected)

    /**
     * The button text is the tipping_cta string resource with the formatted amount as its
     * argument.
     */
    fun mapCtaButtonUiModel(country: Country, language: Language, amount: BigDecimal, onCtaButtonClicked: () -> Unit) =
        TippingUiModel.Card.ButtonUiModel(context.getString(R.string.tipping_cta, amount.asCurrencyString(country, language)), onCtaButtonClicked)
}
