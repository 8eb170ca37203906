package com.telvinor.android.domain.experiments.repository

import com.telvinor.android.domain.support.chat.model.ZendeskCredentialsDomainModel

interface FeatureToggleRepository {
    fun isZendeskMessagingEnabled(): Boolean
    fun zendeskMessagingChannelKey(): String?

    /** The country's Zendesk Chat account; null where chat is off. */
    fun zendeskChatCredentials(): ZendeskCredentialsDomainModel?
}
