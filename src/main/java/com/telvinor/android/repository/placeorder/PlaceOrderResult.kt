package com.telvinor.android.repository.placeorder

/** What the server answers to a placed order. */
data class PlaceOrderResult(
    val orderIdentifier: String,
    val orderNumber: String,
    val orderInformation: String?,
    val foodTrackerUrl: String?,
    val foodTrackerShareUrl: String?,
    val clientId: String?,
    val adjustClientId: String?,
)
