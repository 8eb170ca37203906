/*
 * Consumer-help (CHAPI) models: the customisation for an order or article (its title and actions),
 * a help-flow step, a deferred action and the support request with its ticket.
 */
package com.renvalio.helpcentre.api.model.api.consumerhelp

import com.renvalio.helpcentre.api.model.consumerhelp.Metadata
import kotlinx.serialization.Serializable

@Serializable
internal data class ApiCustomisation(
    val title: String? = null,
    val actions: List<ApiHelpAction> = emptyList(),
)

@Serializable
internal data class ApiHelpAction(
    val type: String,
    val title: String? = null,
    val url: String? = null,
    val metadata: List<Metadata> = emptyList(),
)

@Serializable
internal data class ApiHelpFlowResponse(
    val title: String? = null,
    val message: String? = null,
    val actions: List<ApiHelpAction> = emptyList(),
)

@Serializable
internal data class ApiHelpSupportRequestBody(
    val orderId: String?,
    val email: String?,
    val message: String,
)

@Serializable
internal data class ApiHelpSupportTicketResponse(
    val ticketId: String,
)
