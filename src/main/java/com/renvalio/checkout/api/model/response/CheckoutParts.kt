/*
 * The parts of the checkout responses: fulfilment time, location and table, the offered times, the
 * fixed-amount options, a line item's price and a voucher's status.
 */
package com.renvalio.checkout.api.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Time(
    val asap: Boolean,
    val scheduled: Scheduled? = null,
)

@Serializable
data class CheckoutLocation(
    val address: Address? = null,
    val geolocation: Geolocation? = null,
) {
    @Serializable
    data class Address(val lines: List<String> = emptyList(), val locality: String? = null, val postalCode: String? = null)

    @Serializable
    data class Geolocation(val latitude: Double, val longitude: Double)
}

@Serializable
data class Table(
    val identifier: String,
)

@Serializable
internal data class TimeFulfilment(
    val from: String,
    val to: String,
)

@Serializable
internal data class OptionsGet(
    val value: Int,
    val isDefault: Boolean = false,
)

@Serializable
data class PurchasePrice(
    val amount: Int,
    val currency: String? = null,
)

@Serializable
internal enum class VoucherStatus {
    @SerialName("Applied") APPLIED,
    @SerialName("NotApplied") NOT_APPLIED,
    @SerialName("Invalid") INVALID,
}
