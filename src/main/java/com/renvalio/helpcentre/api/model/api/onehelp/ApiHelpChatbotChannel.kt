/*
 * Serializable chatbot channel settings: an enabled flag, tags and id/value metadata entries, all
 * required when decoded.
 */
package com.renvalio.helpcentre.api.model.api.onehelp

import kotlinx.serialization.Serializable

@Serializable
internal data class ApiHelpChatbotChannel(
    val isEnabled: Boolean,
    val tags: List<String>,
    val metadata: List<ApiHelpChatbotMetadata>,
)
