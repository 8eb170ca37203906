/*
 * One serializable connection entry: an identifier paired with a status string.
 */
package com.privomex.freedelivery.api.networking

import kotlinx.serialization.Serializable

@Serializable
data class FreeDeliveryConnection(
    val identifier: String,
    val status: String
)
