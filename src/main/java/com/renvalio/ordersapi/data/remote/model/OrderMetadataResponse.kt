/*
 * Carries optional order metadata; orderCreationSource stays null when absent from the input.
 */
package com.renvalio.ordersapi.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class OrderMetadataResponse(
    val orderCreationSource: String? = null
)
