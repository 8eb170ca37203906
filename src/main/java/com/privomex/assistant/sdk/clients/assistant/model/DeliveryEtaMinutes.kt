/*
 * Serializable delivery ETA in minutes, holding an approximate value and a lower and upper range
 * bound, all required.
 */
package com.privomex.assistant.sdk.clients.assistant.model

import kotlinx.serialization.Serializable

@Serializable
data class DeliveryEtaMinutes(
    val approximate: Int,
    val rangeLower: Int,
    val rangeUpper: Int
)
