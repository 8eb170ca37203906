/*
 * Describes which support flow an order uses and the configuration each flow needs; both
 * configuration fields default to null, so a flow can come without one.
 */
package com.telvinor.android.domain.support.configuration.model

import com.telvinor.android.domain.support.chat.model.ZendeskCredentialsDomainModel
import com.telvinor.android.domain.support.chat.model.ZendeskPersonalDetailsDomainModel

enum class SupportFlow { EMAIL, CHAT, ASSISTANT }

/**
 * Which support the order gets, with the configuration that flow needs.
 */
data class SupportTypeDomainModel(
    val flow: SupportFlow,
    val zendeskConfiguration: ZendeskConfigurationDomainModel? = null,
    val assistantConfiguration: AssistantConfigurationDomainModel? = null,
)

/**
 * Unlike the assistant model of the same name, both fields here are non-null, so a value exists
 * only with both personal details and credentials.
 */
data class ZendeskConfigurationDomainModel(
    val zendeskPersonalDetails: ZendeskPersonalDetailsDomainModel,
    val credentials: ZendeskCredentialsDomainModel,
)

data class AssistantConfigurationDomainModel(
    val restaurantId: String,
    val useChatIfAvailable: Boolean,
)
