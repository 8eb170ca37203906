/*
 * One communication preference type of the user: the channels subscribed to it.
 */
package com.renvalio.user.preferences.api.model

import com.renvalio.user.preferences.api.model.domain.CommunicationChannel
import kotlinx.serialization.Serializable

@Serializable
data class CommunicationPreferenceResponse(
    val type: String,
    val subscribedChannels: List<CommunicationChannel> = emptyList(),
)
