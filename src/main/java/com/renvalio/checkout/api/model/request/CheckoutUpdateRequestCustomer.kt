/*
 * Customer details sent as a checkout update value; any of the fields may be null.
 */
package com.renvalio.checkout.api.model.request

import kotlinx.serialization.Serializable

@Serializable
data class CheckoutUpdateRequestCustomer(
    val firstName: String?,
    val lastName: String?,
    val phoneNumber: String?,
    val dateOfBirth: String?,
    val taxId: String?,
) : CheckoutUpdateRequestValue()
