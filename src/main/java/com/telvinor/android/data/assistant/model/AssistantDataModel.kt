/*
 * Holds assistant content, all nullable: order type and status, an exceeded-ETA flag and contact
 * reasons, each needing only a name.
 */
package com.telvinor.android.data.assistant.model

/** The assistant's content as the BFF sends it. */
data class AssistantDataModel(
    val orderType: String?,
    val orderStatus: String?,
    val etaExceeded: Boolean?,
    val contactReasons: List<AssistantContactReasonDataModel>?,
)

/**
 * Every field but name may be null.
 */
data class AssistantContactReasonDataModel(
    val name: String,
    val description: String?,
    val zendeskCategory: String?,
    val contactUsUrl: String?,
    val actions: List<AssistantContactActionDataModel>?,
)

data class AssistantContactActionDataModel(val restaurantPhoneNumber: String?)
