/*
 * Holds a voucher balance amount, which is null when the payload omits it.
 */
package com.renvalio.checkout.api.model.response

import kotlinx.serialization.Serializable

@Serializable
internal data class VoucherBalance(
    val amount: Double? = null
)
