package com.telvinor.android.domain.paymentmethod.model

import com.telvinor.android.domain.allowance.model.Allowance
import com.telvinor.android.domain.cash.model.CashPaymentOption
import com.telvinor.android.domain.payment.model.PaymentMethod
import com.telvinor.android.domain.payment.model.SubPaymentMethod
import java.math.BigDecimal

/** The method chosen at checkout with its chosen bank or cash option and its service fee. */
data class SelectedPaymentMethod(
    val paymentMethod: PaymentMethod,
    val selectedSubPaymentMethod: SubPaymentMethod? = null,
    val selectedCashPaymentOption: CashPaymentOption? = null,
    val transactionCost: TransactionCost? = null,
)

/** How the order is paid: a method, plus an allowance and/or a voucher. */
data class PaymentComposition(
    val selectedPaymentMethod: SelectedPaymentMethod? = null,
    val selectedAllowance: Allowance? = null,
    val selectedVoucher: String? = null,
)

sealed class TransactionCost {
    data class Percentage(val percentage: BigDecimal) : TransactionCost()
    data class Amount(val amount: BigDecimal) : TransactionCost()
}
