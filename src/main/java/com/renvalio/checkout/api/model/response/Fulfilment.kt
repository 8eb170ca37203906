/*
 * Serializable fulfilment details where time and location are required but table may be null.
 */
package com.renvalio.checkout.api.model.response

import kotlinx.serialization.Serializable

@Serializable
internal data class Fulfilment(
    val time: Time,
    val location: CheckoutLocation,
    val table: Table?
)
