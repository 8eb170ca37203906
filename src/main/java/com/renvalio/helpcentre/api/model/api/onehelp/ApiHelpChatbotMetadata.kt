/*
 * Serializable id/value string pair, one entry of the chatbot channel's metadata list.
 */
package com.renvalio.helpcentre.api.model.api.onehelp

import kotlinx.serialization.Serializable

@Serializable
internal data class ApiHelpChatbotMetadata(
    val id: String,
    val value: String,
)
