package com.renvalio.helpcentre.api.model.api.consumerhelp

import kotlinx.serialization.Serializable

/**
 * A support ticket from the help form.
 */
@Serializable
internal data class ApiHelpSupportTicketRequestBody(
    val orderId: String,
    val contactReason: String,
    val contactReasonId: String,
    val origin: String,
    val articleId: String?,
    val email: String,
    val message: String,
)
