/*
 * Holds, as data classes, each action an assistant screen can offer: a phone call, a help page, or
 * a contact channel, so an exhaustive when can cover every variant without an else branch.
 */
package com.telvinor.support.assistant.model

sealed class AssistantActionUiModel {

    data class PhoneCallUiModel(
        val phoneNumber: String
    ) : AssistantActionUiModel()

    data class HelpCenterUiModel(
        val url: String
    ) : AssistantActionUiModel()

    /**
     * Nesting the contact variants under their own sealed class lets callers match the whole group
     * at once or each channel separately.
     */
    sealed class ContactUsUiModel: AssistantActionUiModel(){

        data class EmailSupportUiModel(
            val subject: String,
            val address: String,
            val body: String,
            val chooserTitle: String,
            val titleFallback: String,
            val messageFallback: String,
        ): ContactUsUiModel()

        data class ContactFormUiModel(
            val contactUsUrl: String,
            val userJwt: String
        ): ContactUsUiModel()

        data class ZendeskChatUiModel(
            val orderReference: String,
            val fullName: String,
            val emailAddress: String,
            val phoneNumber: String,
            val accountKey: String,
            val appIdentifier: String,
            val department: String,
            val tags: List<String>? = emptyList(),
            val lastOrderNumber: String? = null,
            val lastTags: List<String>? = null,
            val zendeskCategory: String,
        ) : ContactUsUiModel()
    }

}
