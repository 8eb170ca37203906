/*
 * Holds a voucher percent value, which is null when the payload omits it.
 */
package com.renvalio.checkout.api.model.response

import kotlinx.serialization.Serializable

@Serializable
internal data class VoucherPercent(
    val percent: Double? = null
)
