/*
 * Serializable payload for a help support request: only body is required, while the order, query,
 * contact-reason and requester fields are optional, and name, email and phone use
 * requester-prefixed JSON keys.
 */
package com.privomex.assistant.sdk.clients.assistant.model.consumerhelp.supportrequest

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * If contactReasonId is omitted, it takes the value of queryType; queryType "refund" gives
 * contactReasonId "refund".
 */
@Serializable
data class HelpSupportRequestBody(
    val orderId: String? = null,
    val queryType: String? = null,
    val contactReason: String? = null,
    val contactReasonId: String? = queryType, // default to queryType
    val body: String,
    @SerialName("requesterName")
    val name: String? = null,
    @SerialName("requesterEmail")
    val email: String? = null,
    @SerialName("requesterPhone")
    val phone: String? = null,
    val origin: String? = null,
)
