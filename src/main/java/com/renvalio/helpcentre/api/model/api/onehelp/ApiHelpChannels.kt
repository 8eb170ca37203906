/*
 * Serializable holder for the chatbot help channel; decoding fails if chatbot is absent.
 */
package com.renvalio.helpcentre.api.model.api.onehelp

import kotlinx.serialization.Serializable

@Serializable
internal data class ApiHelpChannels(
    val chatbot: ApiHelpChatbotChannel,
)
