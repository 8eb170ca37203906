/*
 * Checks the communication-preferences Retrofit service against a StandInServer. A PUT of two
 * channels for one country and topic answers 204 and reads back unchanged. A topic never written
 * reads back as an empty channel list, and an unknown country code fails with HTTP 400.
 */
package com.renvalio.user

import com.renvalio.consumer.httpCode
import com.renvalio.network.StandInRetrofit
import com.renvalio.user.preferences.api.model.domain.CommunicationChannel
import com.renvalio.user.preferences.api.service.CommunicationPreferencesService
import com.renvalio.user.preferences.api.service.SubscribedChannels
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class CommunicationPreferencesServiceTest {
    @Test fun channelsPutComeBack() = StandInRetrofit().use { api ->
        runBlocking {
            val service = api.create<CommunicationPreferencesService>()
            val channels = listOf(CommunicationChannel.EXTERNALLY_MANAGED, CommunicationChannel.SMS)
            assertEquals(204, service.updateCommunicationPreference("uk", "marketing", SubscribedChannels(channels)).code())
            // assertEquals on lists also checks order, so the channels must come back in the order
            // they were put, EXTERNALLY_MANAGED first.
            assertEquals(channels, service.getCommunicationPreference("uk", "marketing").subscribedChannels)
            assertEquals(emptyList<CommunicationChannel>(), service.getCommunicationPreference("uk", "orders").subscribedChannels)
            assertEquals(400, runCatching { service.getCommunicationPreference("xx", "orders") }.httpCode())
        }
    }
}
