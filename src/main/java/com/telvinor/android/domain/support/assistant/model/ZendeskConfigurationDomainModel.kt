package com.telvinor.android.domain.support.assistant.model

import com.telvinor.android.domain.support.chat.model.ZendeskCredentialsDomainModel
import com.telvinor.android.domain.support.chat.model.ZendeskPersonalDetailsDomainModel

/**
 * Chat needs both credentials and personal details; the support address is the email fallback.
 */
data class ZendeskConfigurationDomainModel(
    val zendeskCredentials: ZendeskCredentialsDomainModel?,
    val zendeskPersonalDetails: ZendeskPersonalDetailsDomainModel?,
    val customerSupportEmailAddress: String,
)
