package com.telvinor.android.domain.experiments.repository

import com.telvinor.android.domain.support.chat.model.ZendeskCredentialsDomainModel

/** The app's feature toggles. */
interface FeatureToggleRepository {
    val paymentsHubEnabled: Boolean
    val magnesDataCollectionEnabled: Boolean

    /** Whether delivery times are shown as a range. */
    val etaRangeEnabled: Boolean

    fun isZendeskMessagingEnabled(): Boolean
    fun zendeskMessagingChannelKey(): String?

    /** The country's Zendesk Chat account; null where chat is off. */
    fun zendeskChatCredentials(): ZendeskCredentialsDomainModel?
}
