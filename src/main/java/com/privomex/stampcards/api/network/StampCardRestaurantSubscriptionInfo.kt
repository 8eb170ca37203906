/*
 * Decoded stamp-card subscription data: a missing opt-in or opt-out date becomes null, but
 * offerInformation must be present.
 */
package com.privomex.stampcards.api.network

import kotlinx.serialization.Serializable

@Serializable
internal data class StampCardRestaurantSubscriptionInfo(
    val optInDate: String? = null,
    val optOutDate: String? = null,
    val offerInformation: StampCardOfferInformation
)
