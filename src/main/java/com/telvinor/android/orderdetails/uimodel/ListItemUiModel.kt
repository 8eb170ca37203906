package com.telvinor.android.orderdetails.uimodel

import com.telvinor.android.domain.tipping.payment.OrderInformation
import java.math.BigDecimal

/** The items of the order details list. */
sealed class ListItemUiModel {

    /** An ordered product and its price. */
    data class ProductUiModel(val name: String, val price: String) : ListItemUiModel()

    /** The order's delivery cost, discount (null for none) and total. */
    data class CostsUiModel(val deliveryCost: String, val discount: String?, val total: String) : ListItemUiModel()

    /** The courier-tip card: choosing a tip ([Card]) or how the tip payment stands ([Status]). */
    sealed class TippingUiModel : ListItemUiModel() {

        data class Card(
            val orderId: String?,
            val orderInformation: OrderInformation?,
            val tipOptionsList: List<TipOptionUiModel>,
            val paymentMethodsList: List<PaymentMethodUiModel>,
            val subPaymentsList: List<SubPaymentUiModel>?,
            val tipDistributionText: String?,
            val button: ButtonUiModel?,
            val onTippingOptionSelected: (Int) -> Unit,
            val onPaymentItemSelected: () -> Unit,
            val onSubPaymentItemSelected: () -> Unit,
            val onTippingInfoClicked: () -> Unit,
            val onAddPaymentItemClicked: () -> Unit
        ) : TippingUiModel() {
            data class TipOptionUiModel(val percentage: Int, val amount: BigDecimal, val text: String, val isSelected: Boolean)
            data class PaymentMethodUiModel(val text: String, val isSelected: Boolean)
            data class SubPaymentUiModel(val text: String, val isSelected: Boolean)
            data class ButtonUiModel(val text: String, val onClick: () -> Unit)
        }

        data class Status(
            val tippingState: TippingState,
            val tipAmountText: String,
            val onTryAgainButtonClicked: () -> Unit
        ) : TippingUiModel()
    }
}
