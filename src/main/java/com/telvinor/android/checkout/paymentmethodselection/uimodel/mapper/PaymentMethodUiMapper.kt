/*
 * Turns a list of payment methods plus the current payment composition into one list-item UI model
 * per method, in input order. mapToListItems is the only public entry point. For each method it
 * calls private helpers, and each helper derives one field: title, description, caret flag,
 * selection, enablement and availability. The class holds no state, so the helpers can run in any
 * order. The description and caret depend on which concrete PaymentMethod subtype arrives, while
 * selection is read from the composition's selected payment method, allowance and voucher.
 */
package com.telvinor.android.checkout.paymentmethodselection.uimodel.mapper

import com.telvinor.android.asCurrencyString
import com.telvinor.android.checkout.paymentmethodselection.uimodel.PaymentMethodListItemUiModel
import com.telvinor.android.common.T
import com.telvinor.android.common.TextProviderImpl
import com.telvinor.android.common.ext.getName
import com.telvinor.android.common.ext.getPaymentImage
import com.telvinor.android.domain.allowance.model.Allowance
import com.telvinor.android.domain.cash.model.CashPaymentOption
import com.telvinor.android.domain.config.model.Language
import com.telvinor.android.domain.country.model.Country
import com.telvinor.android.domain.payment.model.AllowancePaymentMethod
import com.telvinor.android.domain.payment.model.OfflinePaymentMethod
import com.telvinor.android.domain.payment.model.OnlinePaymentMethod
import com.telvinor.android.domain.payment.model.PaymentMethod
import com.telvinor.android.domain.payment.model.VoucherPaymentMethod
import com.telvinor.android.domain.payment.model.isAllowance
import com.telvinor.android.domain.payment.model.isAmountSelectionEnabled
import com.telvinor.android.domain.payment.model.isVoucher
import com.telvinor.android.domain.payment.model.subPaymentMethods
import com.telvinor.android.domain.paymentmethod.model.PaymentComposition
import com.telvinor.android.ui.util.getPaymentMethodFallbackIcon

import java.math.BigDecimal

import javax.inject.Inject

/**
 * Sub-payment-method id that, when chosen, is described by a localized text instead of its own
 * name; the selector mapper keeps its own copy of the same string.
 */
private const val SELECT_DIFFERENT_BANK_ID = "SELECT_BANK_ON_PSP"

class PaymentMethodUiMapper @Inject constructor() {

    /**
     * The output has the same size and order as paymentMethods, and an empty list gives an empty
     * list. Leaving allowance null makes any allowance method show a zero amount in its title and
     * be disabled.
     */
    fun mapToListItems(
        paymentMethods: List<PaymentMethod>,
        paymentComposition: PaymentComposition,
        savedRecurringPaymentMethodIds: Set<String>,
        allowance: Allowance? = null,
        orderSubTotal: BigDecimal,
        country: Country,
        language: Language,
    ): List<PaymentMethodListItemUiModel> = paymentMethods.map { paymentMethod ->
        PaymentMethodListItemUiModel(
            paymentMethodId = paymentMethod.id,
            icon = paymentMethod.icon.getPaymentImage(getPaymentMethodFallbackIcon(paymentMethod.id)),
            title = getPaymentMethodTitle(paymentMethod, allowance, country, language),
            description = getPaymentMethodDescription(
                paymentMethod = paymentMethod,
                paymentComposition = paymentComposition,
                orderSubTotal = orderSubTotal,
                country = country,
                language = language,
            ),
            shouldShowCaret = getShouldShowCaret(
                paymentMethod = paymentMethod,
                paymentComposition = paymentComposition,
                savedRecurringPaymentMethodIds = savedRecurringPaymentMethodIds,
            ),
            isSelectedPayment = getIsSelectedPayment(paymentComposition, paymentMethod),
            isEnabledPayment = getIsEnabledPayment(paymentMethod, allowance),
            availability = getAvailability(paymentMethod),
        )
    }

    private fun getPaymentMethodTitle(
        paymentMethod: PaymentMethod,
        allowance: Allowance?,
        country: Country,
        language: Language,
    ): String =
        when {
            paymentMethod.isAllowance -> {
                // Example: an allowance amount of 12.50 yields that amount formatted for the
                // country and language, a space, then the allowance label; a null allowance
                // formats zero instead.
                val allowanceTitle = TextProviderImpl.get(T.checkout.payment.takeaway_pay_allowance)
                "${(allowance?.amount ?: BigDecimal.ZERO).asCurrencyString(country, language)} $allowanceTitle"
            }
            else -> paymentMethod.getName(country.isoCode)
        }

    /**
     * Returns null unless one of three cases applies; only the first matching branch runs, so an
     * offline amount-selection method never reaches the later checks.
     */
    private fun getPaymentMethodDescription(
        paymentMethod: PaymentMethod,
        paymentComposition: PaymentComposition,
        orderSubTotal: BigDecimal,
        country: Country,
        language: Language,
    ): String? {
        var description: String? = null
        // Compares ids, not instances, so a method counts as selected even when the composition
        // holds a different object with the same id; a null selection never matches.
        val isSelectedPayment = paymentComposition.selectedPaymentMethod?.paymentMethod?.id == paymentMethod.id
        when {
            paymentMethod is OfflinePaymentMethod && paymentMethod.isAmountSelectionEnabled -> {
                if (isSelectedPayment) {
                    // The takeIf re-checks amount selection on the composition's own method; if
                    // that check fails, the option is treated as absent and the description stays
                    // null.
                    val cashPaymentOption =
                        paymentComposition.selectedPaymentMethod?.takeIf { it.paymentMethod.isAmountSelectionEnabled }
                            ?.selectedCashPaymentOption
                    // The label text is looked up, but only the amount is used as description
                    when (cashPaymentOption) {
                        is CashPaymentOption.ExactAmount -> {
                            TextProviderImpl.get(T.checkout.payment.exact_cash)
                            description = orderSubTotal.asCurrencyString(country, language)
                        }
                        is CashPaymentOption.Composition -> {
                            TextProviderImpl.get(T.checkout.payment.cash_amount)
                            // A Composition shows its own compositionTotal, which can differ from
                            // orderSubTotal, whereas ExactAmount always shows orderSubTotal.
                            description = (cashPaymentOption).compositionTotal.asCurrencyString(
                                country,
                                language
                            )
                        }
                        null -> Unit // When cash payment option is null
                    }
                }
            }
            // An online method with a non-null sub-method list, even an empty one, lands here;
            // when it is not selected, it shows the feature_label text keyed by its slug.
            paymentMethod is OnlinePaymentMethod &&
                paymentMethod.subPaymentMethods != null -> {
                if (isSelectedPayment) {
                    val selectedPaymentMethod = paymentComposition.selectedPaymentMethod
                        ?.takeIf { it.paymentMethod.subPaymentMethods() != null }

                    // The reserved id gets a localized label, any other chosen sub-method shows
                    // its own name, and no chosen sub-method leaves the description null.
                    if (selectedPaymentMethod?.selectedSubPaymentMethod?.id == SELECT_DIFFERENT_BANK_ID) {
                        description =
                            TextProviderImpl.get(T.payment_methods.ideal.select_bank_on_psp)
                    } else {
                        selectedPaymentMethod?.selectedSubPaymentMethod?.let {
                            description = it.name
                        }
                    }
                } else {
                    description =
                        TextProviderImpl.getPaymentMethodText(paymentMethod.slug, "feature_label")
                }
            }
            // Allowance methods repeat their plain name as the description, while their title
            // carries the amount.
            paymentMethod is AllowancePaymentMethod -> {
                description = paymentMethod.getName(country.isoCode)
            }
        }

        return description
    }

    private fun getShouldShowCaret(
        paymentMethod: PaymentMethod,
        paymentComposition: PaymentComposition,
        savedRecurringPaymentMethodIds: Set<String>
    ): Boolean {
        // Branches are checked top to bottom and any match returns true; a method with none of
        // these traits gets no caret.
        return when {
            paymentMethod is OfflinePaymentMethod && paymentMethod.isAmountSelectionEnabled -> true
            paymentMethod is OnlinePaymentMethod && paymentMethod.subPaymentMethods != null -> true
            paymentMethod is VoucherPaymentMethod -> true
            // An allowance method gets a caret only once an allowance is selected in the
            // composition.
            paymentMethod is AllowancePaymentMethod && paymentComposition.selectedAllowance != null -> true
            // Online methods reaching this branch have a null sub-method list; they get a caret
            // only if they support recurring payment and their id is in the saved set.
            paymentMethod is OnlinePaymentMethod && paymentMethod.supportsRecurringPayment &&
                savedRecurringPaymentMethodIds.contains(paymentMethod.id) -> true
            else -> false
        }
    }

    private fun getAvailability(paymentMethod: PaymentMethod): PaymentMethodListItemUiModel.Availability {
        when {
            // An empty but non-null sub-method list makes the method unavailable even when its
            // status says available; a null list skips this check.
            paymentMethod is OnlinePaymentMethod && paymentMethod.subPaymentMethods?.isEmpty() == true -> {
                return PaymentMethodListItemUiModel.Availability.Unavailable(
                    TextProviderImpl.getPaymentMethodText(paymentMethod.slug, "error_unavailable")
                )
            }
            // The status reason is shown when present, with the slug's error_unavailable text as
            // fallback.
            !paymentMethod.status.isAvailable -> {
                return PaymentMethodListItemUiModel.Availability.Unavailable(
                    paymentMethod.status.reason
                        ?: TextProviderImpl.getPaymentMethodText(
                            paymentMethod.slug,
                            "error_unavailable"
                        )
                )
            }
            else -> return PaymentMethodListItemUiModel.Availability.Available
        }
    }

    /**
     * Only allowance methods can be disabled; they are enabled only when an allowance is given,
     * its amount is strictly above zero and it is available, so an amount of exactly 0 disables
     * them.
     */
    private fun getIsEnabledPayment(paymentMethod: PaymentMethod, allowance: Allowance?): Boolean =
        paymentMethod !is AllowancePaymentMethod ||
            ((allowance != null) && (allowance.amount > BigDecimal.ZERO) && allowance.isAvailable)

    private fun getIsSelectedPayment(
        paymentComposition: PaymentComposition,
        paymentMethod: PaymentMethod
    ): Boolean =
        when {
            // Status is checked first, so an unavailable method is never marked selected even if
            // the composition points at it.
            !paymentMethod.status.isAvailable -> false
            // An allowance or voucher method counts as selected whenever any allowance or voucher
            // is selected, without comparing ids; all other methods fall back to the id match.
            paymentMethod.isAllowance && paymentComposition.selectedAllowance != null -> true
            paymentMethod.isVoucher && paymentComposition.selectedVoucher != null -> true
            else -> paymentComposition.selectedPaymentMethod?.paymentMethod?.id == paymentMethod.id
        }
}
