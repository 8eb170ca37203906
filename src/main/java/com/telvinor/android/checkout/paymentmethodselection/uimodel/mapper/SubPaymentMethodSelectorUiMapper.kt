/*
 * Builds the list-selector dialog model for a payment method's sub-methods. Each sub-method is
 * paired with a display name, and the initially highlighted row is picked by name. A method
 * without sub-methods yields an empty option list.
 */
package com.telvinor.android.checkout.paymentmethodselection.uimodel.mapper

import com.telvinor.android.checkout.paymentmethodselection.uimodel.ListSelectorUiModel
import com.telvinor.android.common.T
import com.telvinor.android.common.TextProviderImpl
import com.telvinor.android.domain.payment.model.PaymentMethod
import com.telvinor.android.domain.payment.model.SubPaymentMethod
import com.telvinor.android.domain.payment.model.subPaymentMethods

import javax.inject.Inject

/**
 * Sub-method id whose row shows a localized label instead of its own name.
 */
private const val SELECT_DIFFERENT_BANK_ID = "SELECT_BANK_ON_PSP"

class SubPaymentMethodSelectorUiMapper @Inject constructor() {

    fun mapToUiModel(
        paymentMethod: PaymentMethod,
        selectedSubPaymentItemName: String?,
    ): ListSelectorUiModel<SubPaymentMethod> {
        // Options keep the sub-method order; a null sub-method list becomes an empty list through
        // orEmpty.
        val options = paymentMethod.subPaymentMethods()?.map {
            ListSelectorUiModel.Option(
                name = if (it.id == SELECT_DIFFERENT_BANK_ID) {
                    TextProviderImpl.get(T.payment_methods.ideal.select_bank_on_psp)
                } else {
                    it.name
                },
                domainModel = it
            )
        }.orEmpty()
        // selectedIndex compares the domain name, not the displayed label, takes the first match
        // if names repeat, and is -1 when no option matches.
        return ListSelectorUiModel(
            title = TextProviderImpl.getPaymentMethodText(
                paymentMethod.slug,
                "feature_label"
            ),
            options = options,
            selectedIndex = options.indexOfFirst { option -> option.domainModel.name == selectedSubPaymentItemName },
            acceptText = TextProviderImpl.get(T.takeaway.dialog.select_dialog),
            cancelText = TextProviderImpl.get(T.takeaway.dialog.cancel_dialog)
        )
    }
}
