/*
 * Wraps a list of memberships so it can be sent as a checkout update value.
 */
package com.renvalio.checkout.api.model.request

import kotlinx.serialization.Serializable

@Serializable
data class CheckoutUpdateRequestAdditionalProducts(val memberships: List<CheckoutUpdateRequestMembership>) :
    CheckoutUpdateRequestValue()
