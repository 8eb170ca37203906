/*
 * Turns the checkout's current payment selection into the card shown on screen, or into null when
 * nothing is selected. A single call to mapToUiModel does all the work and keeps no stored state.
 * It picks the title, image and label, then appends the cash amount or the chosen bank to the
 * label. It then derives the cost line, a prompt to save the method for recurring use, and a label
 * shown when a bank still has to be picked. All text comes from TextProviderImpl.
 */
package com.telvinor.android.checkout.paymentmethod.uimapper

import com.telvinor.android.asCurrencyString
import com.telvinor.android.asPercentageString
import com.telvinor.android.checkout.paymentmethod.uimodel.PaymentMethodCardUiModel
import com.telvinor.android.common.T
import com.telvinor.android.common.TextProviderImpl
import com.telvinor.android.common.ext.getName
import com.telvinor.android.common.ext.getPaymentImage
import com.telvinor.android.domain.cash.model.CashPaymentOption
import com.telvinor.android.domain.config.model.Language
import com.telvinor.android.domain.country.model.Country
import com.telvinor.android.domain.payment.model.OnlinePaymentMethod
import com.telvinor.android.domain.payment.model.isAmountSelectionEnabled
import com.telvinor.android.domain.payment.model.subPaymentMethods
import com.telvinor.android.domain.paymentmethod.model.SelectedPaymentMethod
import com.telvinor.android.domain.paymentmethod.model.TransactionCost
import com.telvinor.android.repositories.recurringpayment.model.RecurringPaymentStatus
import com.telvinor.android.ui.util.getPaymentMethodFallbackIcon

import java.math.BigDecimal

import javax.inject.Inject

/**
 * Id of the sub payment method entry meaning the bank is chosen on the provider's page; that entry
 * shows a fixed text instead of a bank name.
 */
private const val SELECT_DIFFERENT_BANK_ID = "SELECT_BANK_ON_PSP"

class PaymentMethodCardUiMapper @Inject constructor() {

    fun mapToUiModel(
        selectedPaymentMethod: SelectedPaymentMethod?,
        subtotal: BigDecimal,
        recurringPaymentStatus: Map<String, RecurringPaymentStatus>,
        savedRecurringPaymentId: String?,
        hasVoucher: Boolean,
        hasAllowance: Boolean,
        isLoggedIn: Boolean,
        country: Country,
        language: Language,
        isSodexoChainedEnabled: Boolean,
        isHideServiceFeeChargeEnabled: Boolean,
    ): PaymentMethodCardUiModel? {
        if (selectedPaymentMethod == null) {
            return null
        }
        val paymentMethod = selectedPaymentMethod.paymentMethod
        val id = paymentMethod.id
        // A voucher or an allowance in the order switches the card to the second title text.
        val title = if (hasVoucher || hasAllowance)
            TextProviderImpl.get(T.checkout2.payment.title2)
        else
            TextProviderImpl.get(T.checkout2.payment.title)
        val paymentImage = getPaymentImage(selectedPaymentMethod.paymentMethod.icon, id.getPaymentMethodFallbackIcon())
        val preProcessText = TextProviderImpl.getPaymentMethodTexts(selectedPaymentMethod.paymentMethod.slug)
        var userText = paymentMethod.getName(country.isoCode)
        // With amount selection, ExactAmount gives for example "Cash - " plus the cash_amount text
        // with $amount replaced by the formatted subtotal. Composition appends the formatted
        // composition total, and any other option, null included, leaves userText empty.
        if (isAmountSelectionEnabled(selectedPaymentMethod.paymentMethod)) {
            userText = when (val cashPaymentOption = selectedPaymentMethod.selectedCashPaymentOption) {
                is CashPaymentOption.ExactAmount -> "$userText - " +
                    TextProviderImpl.get(T.checkout2.pay_with.cash_amount)
                        .replace("\$amount", asCurrencyString(subtotal, country, language))

                is CashPaymentOption.Composition -> "$userText - " +
                    asCurrencyString(cashPaymentOption.compositionTotal, country, language)

                else -> ""
            }
        } else if (subPaymentMethods(selectedPaymentMethod.paymentMethod) != null) {
            // the "select bank on PSP" entry has its own text instead of a bank name
            val subPaymentMethodName = if (selectedPaymentMethod.selectedSubPaymentMethod?.id == SELECT_DIFFERENT_BANK_ID) {
                TextProviderImpl.get(T.payment_methods.ideal.select_bank_on_psp)
            } else {
                selectedPaymentMethod.selectedSubPaymentMethod?.name
            }
            // When no bank is chosen and there is no name, the feature_label text follows the dash
            // instead.
            userText = "$userText - ${subPaymentMethodName ?: preProcessText["feature_label"]}"
        }

        // service fee text
        val costsText = selectedPaymentMethod.transactionCost?.let {
            // When service fees are hidden, the same percentage text is shown whatever the cost
            // type or value.
            if (isHideServiceFeeChargeEnabled) {
                TextProviderImpl.get(T.checkout2.checkout_overview.payment_service_fee_percentage_v2)
            } else {
                val formattedCosts = when (it) {
                    is TransactionCost.Percentage -> {
                        asPercentageString(it.percentage)
                    }

                    is TransactionCost.Amount -> asCurrencyString(it.amount, country, language)
                }
                // The slug's costs template gets $costs replaced; for example, an Amount of 2.50
                // becomes the currency string for 2.50 in the given country and language.
                TextProviderImpl.getPaymentMethodText(selectedPaymentMethod.paymentMethod.slug, "costs")
                    .replace("\$costs", formattedCosts)
            }
        } ?: when {
            // Without a transaction cost, only exact cash payments, and id "36" when
            // isSodexoChainedEnabled is on, get a cost line; every other case leaves it null.
            selectedPaymentMethod.selectedCashPaymentOption is CashPaymentOption.ExactAmount -> TextProviderImpl.get(T.checkout2.checkout_overview.payment_cash_exact_amount)

            id == "36" -> {
                if (isSodexoChainedEnabled) {
                    preProcessText["info_text"]
                } else null
            }

            else -> null
        }

        // is recurring payment enabled
        val isRecurringPaymentEnabled = recurringPaymentStatus.keys.contains(id)
        // Only an OnlinePaymentMethod can support recurring payment; any other type counts as not
        // supporting it.
        val supportsRecurringPayment =
            (selectedPaymentMethod.paymentMethod as? OnlinePaymentMethod)?.supportsRecurringPayment == true
        // The save prompt needs a logged-in user and a supporting method whose id is not yet a key
        // in recurringPaymentStatus.
        val shouldShowSavePaymentText =
            isLoggedIn && supportsRecurringPayment && !isRecurringPaymentEnabled

        val isSavedPaymentMethod = id == savedRecurringPaymentId

        // additional info text when choosing a payment
        val infoText = if (shouldShowSavePaymentText) {
            preProcessText["recurring_remember"]
        } else {
            null
        }

        // A method with sub payment methods but none picked shows feature_label as
        // removePaymentText and turns isRenderInitialsOnly off; every other case renders initials
        // only.
        val showRemovePaymentText = subPaymentMethods(selectedPaymentMethod.paymentMethod) != null &&
            selectedPaymentMethod.selectedSubPaymentMethod == null
        val removePaymentText = if (showRemovePaymentText) {
            preProcessText["feature_label"]
        } else {
            null
        }

        return PaymentMethodCardUiModel(
            title = title,
            image = paymentImage,
            userText = userText,
            costText = costsText,
            isRenderInitialsOnly = !showRemovePaymentText,
            removePaymentText = removePaymentText,
            infoText = infoText,
            isSavedPaymentMethod = isSavedPaymentMethod
        )
    }
}
