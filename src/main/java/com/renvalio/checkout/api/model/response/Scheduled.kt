/*
 * Models a scheduled window as optional from and to strings.
 */
package com.renvalio.checkout.api.model.response

import kotlinx.serialization.Serializable

@Serializable
data class Scheduled(
    val from: String?,
    val to: String?,
)
