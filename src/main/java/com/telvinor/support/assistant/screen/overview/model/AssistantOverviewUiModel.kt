package com.telvinor.support.assistant.screen.overview.model

/**
 * The overview: loading, the contact reasons, or an error with help-centre and contact actions.
 */
sealed class AssistantOverviewUiModel {
    object Loading : AssistantOverviewUiModel()

    data class Success(val contactReasons: List<ContactReasonUiModel>) : AssistantOverviewUiModel()

    data class Error(val onHelpCenterClick: () -> Unit, val onContactUsClick: () -> Unit) : AssistantOverviewUiModel()

    data class ContactReasonUiModel(val title: String, val onClick: () -> Unit)
}
