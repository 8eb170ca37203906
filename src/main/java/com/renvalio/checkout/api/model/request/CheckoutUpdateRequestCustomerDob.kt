package com.renvalio.checkout.api.model.request

import kotlinx.serialization.Serializable

/**
 * Update parameters for customer's date of birth in an existing checkout
 * - [dateOfBirth] the customer's date of birth, in string format
 */
@Serializable
data class CheckoutUpdateRequestCustomerDob(
    val dateOfBirth: String?
) : CheckoutUpdateRequestValue()
