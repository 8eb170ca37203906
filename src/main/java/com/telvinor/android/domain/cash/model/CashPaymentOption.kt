package com.telvinor.android.domain.cash.model

import java.math.BigDecimal

/** What the user pays cash with: the exact amount, or notes adding up to [Composition.compositionTotal]. */
sealed class CashPaymentOption {
    object ExactAmount : CashPaymentOption()
    data class Composition(val compositionTotal: BigDecimal) : CashPaymentOption()
}
