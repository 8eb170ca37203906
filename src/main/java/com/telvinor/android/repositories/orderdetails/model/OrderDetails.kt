package com.telvinor.android.repositories.orderdetails.model

import java.math.BigDecimal

/** A placed order as its details screen and the courier tip read it. */
data class OrderDetails(
    val orderId: String,
    val restaurantId: String,
    val products: List<Product>,
    val deliveryCost: BigDecimal,
    val discount: BigDecimal,
    val tippingStatus: TippingStatus,
) {
    data class Product(val name: String, val totalPrice: BigDecimal)

    data class TippingStatus(val amount: BigDecimal)
}
