/*
 * Serializable support-request reply that maps the LocalisedTitle and LocalisedBody keys onto
 * title and body.
 */
package com.privomex.assistant.sdk.clients.assistant.model.consumerhelp.supportrequest

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both fields default to empty strings, so a reply missing either key still decodes.
 */
@Serializable
data class HelpSupportRequestResponse(
    @SerialName("LocalisedTitle")
    val title: String = "",
    @SerialName("LocalisedBody")
    val body: String = "",
)
