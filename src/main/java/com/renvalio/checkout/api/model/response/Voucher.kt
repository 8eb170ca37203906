/*
 * Serializable voucher with a required code and a status that is null when absent.
 */
package com.renvalio.checkout.api.model.response

import kotlinx.serialization.Serializable

@Serializable
internal data class Voucher(
    val code: String,
    val status: VoucherStatus? = null
)
