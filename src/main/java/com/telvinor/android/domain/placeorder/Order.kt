/*
 * Holds a placed order and its optional delivery address.
 */
package com.telvinor.android.domain.placeorder

import java.util.Date

/** An order the user placed, kept to follow it. */
data class Order(
    val orderIdentifier: String,
    val orderNumber: String,
    val orderInformation: String?,
    val restaurantId: String,
    val paymentMethodId: String,
    val hasRecurringPayment: Boolean,
    val deliveryAddress: DeliveryAddress?,
    val foodTrackerUrl: String?,
    val foodTrackerShareUrl: String?,
    val orderDate: Date,
    val clientId: String?,
    val adjustClientId: String?,
)

/**
 * Street, postcode and city the order goes to; the order's field is null when it has none.
 */
data class DeliveryAddress(val street: String, val postcode: String, val city: String)
