package com.renvalio.checkout.api.model.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Parameters to update membership data within an existing checkout
 * - [id] membership's ID
 * - [termsAndConditionsConsented] if the customer has consented to the membership Terms
 * and Conditions
 */
@Serializable
data class CheckoutUpdateRequestMembership(
    val id: String,
    @SerialName("TermsAndConditionsConsentProvided")
    val termsAndConditionsConsented: Boolean
) : CheckoutUpdateRequestValue()
