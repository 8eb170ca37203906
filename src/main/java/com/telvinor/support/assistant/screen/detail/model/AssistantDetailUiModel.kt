package com.telvinor.support.assistant.screen.detail.model

import androidx.annotation.StringRes

/**
 * One contact reason: its text and the actions offered for it.
 */
data class AssistantDetailUiModel(
    val title: String,
    val description: String,
    val contactUsUrl: String?,
    val restaurantPhoneNumber: String?,
    val actions: List<Action>,
) {
    data class Action(@StringRes val label: Int, val onClick: () -> Unit)
}
