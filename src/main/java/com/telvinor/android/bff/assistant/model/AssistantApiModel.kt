package com.telvinor.android.bff.assistant.model

/** The assistant's content for an order as the BFF sends it (read with Gson). */
data class AssistantApiModel(
    val orderType: String?,
    val orderStatus: String?,
    val etaExceeded: Boolean?,
    val contactReasons: List<AssistantContactReasonApiModel>?,
)

data class AssistantContactReasonApiModel(
    val name: String,
    val description: String?,
    val zendeskCategory: String?,
    val contactUsUrl: String?,
    val actions: List<AssistantContactActionApiModel>?,
)

data class AssistantContactActionApiModel(val restaurantPhoneNumber: String?)
