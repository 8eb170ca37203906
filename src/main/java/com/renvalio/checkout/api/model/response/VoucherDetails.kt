/*
 * Groups an optional balance and percentage, each null when missing; the JSON key "percentage"
 * fills the percent property.
 */
package com.renvalio.checkout.api.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class VoucherDetails(
    val balance: VoucherBalance? = null,
    @SerialName("percentage") val percent: VoucherPercent? = null,
)
