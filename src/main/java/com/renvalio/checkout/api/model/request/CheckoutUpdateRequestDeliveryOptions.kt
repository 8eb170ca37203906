package com.renvalio.checkout.api.model.request

import kotlinx.serialization.Serializable

/**
 * Update request for delivery options associated with the checkout.
 *
 * @param voucher Voucher to apply
 */
@Serializable
data class CheckoutUpdateRequestDeliveryOptions(
    val voucher: CheckoutUpdateRequestVoucher
) : CheckoutUpdateRequestValue()
