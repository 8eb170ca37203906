/*
 * Request body for a preference update, wrapping the channel list under one key.
 */
package com.renvalio.user.preferences.api.service

import com.renvalio.user.preferences.api.model.domain.CommunicationChannel
import kotlinx.serialization.Serializable

@Serializable
data class SubscribedChannels(
    val subscribedChannels: List<CommunicationChannel>
)
