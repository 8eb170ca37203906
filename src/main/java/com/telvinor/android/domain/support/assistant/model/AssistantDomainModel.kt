package com.telvinor.android.domain.support.assistant.model

/**
 * The assistant's content for one order: its state and the reasons to contact support.
 */
data class AssistantDomainModel(
    val orderType: String?,
    val orderStatus: String?,
    val etaExceeded: Boolean?,
    val contactReasons: List<AssistantContactReasonsDomainModel>,
)

data class AssistantContactReasonsDomainModel(
    val name: String,
    val description: String,
    val zendeskCategory: String?,
    val contactUsUrl: String?,
    val actions: List<AssistantContactActionDomainModel>,
)

data class AssistantContactActionDomainModel(
    val restaurantPhoneNumber: String?,
)
