package com.renvalio.checkout.api.model.request

import com.renvalio.checkout.api.model.response.CheckoutLocation
import com.renvalio.checkout.api.model.response.Table
import com.renvalio.checkout.api.model.response.Time
import kotlinx.serialization.Serializable

/**
 * Parameters for updating fulfilment options of an existing checkout
 * - [time] order's fulfilment time details
 * - [location] location data, may be null
 * - [table] table data, may be null
 */
@Serializable
data class CheckoutUpdateRequestFulfilment(
    val time: Time,
    val location: CheckoutLocation?,
    val table: Table?
) : CheckoutUpdateRequestValue()
