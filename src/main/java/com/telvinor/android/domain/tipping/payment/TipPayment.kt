package com.telvinor.android.domain.tipping.payment

/** A placed tip: paid straight away, or to be paid on the page at [ByLink.url]. */
sealed class TipPayment {
    abstract val invoiceKey: String?

    data class DirectPayment(override val invoiceKey: String?) : TipPayment()
    data class ByLink(override val invoiceKey: String?, val url: String) : TipPayment()
}
