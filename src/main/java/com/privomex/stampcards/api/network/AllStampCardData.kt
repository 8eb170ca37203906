/*
 * Every stamp card of the signed-in user, one status per restaurant.
 */
package com.privomex.stampcards.api.network

import kotlinx.serialization.Serializable

@Serializable
internal data class AllStampCardData(
    val stampCards: List<StampCardStatus>
)
