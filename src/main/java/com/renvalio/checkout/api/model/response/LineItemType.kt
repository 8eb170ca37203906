/*
 * Lists the fee, discount and subtotal line kinds; each is encoded by its lowercase SerialName.
 */
package com.renvalio.checkout.api.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The different types of line items.
 */
@Serializable
enum class LineItemType(val value: String) {
    /**
     * The value property repeats the serial name so code can read the string directly.
     */
    @SerialName("fee")
    FEE("fee"),

    @SerialName("discount")
    DISCOUNT("discount"),

    @SerialName("subtotal")
    SUBTOTAL("subtotal");
}
