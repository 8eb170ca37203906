package com.telvinor.android.domain.tipping.payment

/** The order a tip from the checkout's success page is for: its restaurant and its reference. */
data class OrderInformation(val restaurantId: String, val orderReference: String)
