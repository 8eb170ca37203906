/*
 * Holds whether Zendesk messaging is enabled, the country and an optional channel key.
 */
package com.telvinor.support.chat

import com.telvinor.android.domain.country.model.Country

data class ZendeskConfigurationData(
    val isZendeskMessagingEnabled: Boolean,
    val country: Country,
    val channelKey: String?,
)
