/*
 * Serializable PayPal payer details, where the payer ID is written under the JSON key payerID.
 */
package com.renvalio.checkout.api.model.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AdditionalPayPalDataRequest(
    @SerialName("payerID") val payerId: String,
    val payerEmail: String,
    val deviceData: String,
)
