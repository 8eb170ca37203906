/*
 * The terms of a stamp-card offer: stamps needed for a reward and the reward's discount.
 */
package com.privomex.stampcards.api.network

import kotlinx.serialization.Serializable

@Serializable
internal data class StampCardOfferInformation(
    val stampsRequired: Int,
    val discountValue: Int
)
