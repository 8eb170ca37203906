package com.telvinor.android.repositories.deliveryarea

/** How a restaurant delivers: its fee, minimum order and delivery times, as shown on its info tab. */
data class DeliveryDetails(
    val deliveryFee: String? = null,
    val minimumOrderValue: String? = null,
    val deliveryTimes: List<String>? = null,
)
