/*
 * Models order details decoded by kotlinx.serialization, with no logic of its own.
 */
package com.renvalio.ordersapi.data.remote.model

import kotlinx.serialization.Serializable

/**
 * Defaults let absent fields decode as empty, false, DELIVERY or null instead of failing.
 */
@Serializable
data class OrderInformationResponse(
    val createdAt: String = "",
    val canReorder: Boolean = false,
    val isAsap: Boolean = false,
    val isForDelivery: Boolean = false,
    val notes: NotesResponse = NotesResponse(),
    val serviceType: ServiceTypeResponse = ServiceTypeResponse.DELIVERY,
    val dineInInformation: DineInInformationResponse? = null,
    val deliveryModel: String? = null,
    val deliveryCode: String? = null
)
