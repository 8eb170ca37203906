/*
 * UI models of the payment-method selection: list rows with their availability, and a generic
 * pick-one dialog whose options carry the domain value they stand for.
 */
package com.telvinor.android.checkout.paymentmethodselection.uimodel

import com.telvinor.android.common.ext.PaymentImage

/** One row of the payment-method selection list. */
data class PaymentMethodListItemUiModel(
    val paymentMethodId: String,
    val icon: PaymentImage,
    val title: String,
    val description: String?,
    val shouldShowCaret: Boolean,
    val isSelectedPayment: Boolean,
    val isEnabledPayment: Boolean,
    val availability: Availability,
) {
    /**
     * Only Unavailable carries a reason; Available is one shared object.
     */
    sealed class Availability {
        object Available : Availability()
        data class Unavailable(val reason: String) : Availability()
    }
}

/** A pick-one list dialog; [selectedIndex] is -1 when nothing is selected. */
data class ListSelectorUiModel<T>(
    val title: String,
    val options: List<Option<T>>,
    val selectedIndex: Int,
    val acceptText: String,
    val cancelText: String,
) {
    /**
     * When selectedIndex is not -1, options[selectedIndex].domainModel is the chosen value.
     */
    data class Option<T>(val name: String, val domainModel: T)
}
