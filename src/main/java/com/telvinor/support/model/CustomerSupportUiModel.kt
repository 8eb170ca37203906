/*
 * Holds the data for each customer support channel as a sealed hierarchy, so a when over
 * CustomerSupportUiModel can cover every variant without an else branch. Each variant must supply
 * the order number the base class requires.
 */
package com.telvinor.support.model

import android.net.Uri

sealed class CustomerSupportUiModel {
    abstract val orderNumber: String

    data class AssistantUiModel(
        override val orderNumber: String,
        val orderReference: String,
        val restaurantId: String,
        val useChat: Boolean,
        val isScooberRestaurant: Boolean,
    ) : CustomerSupportUiModel()

    /**
     * tags defaults to an empty list, while lastTags and lastOrderNumber default to null, so
     * readers must handle both empty and null.
     */
    @Deprecated("Obsolete functionality, AssistantUiModel only")
    data class ZendeskChatUiModel(
        override val orderNumber: String,
        val fullName: String,
        val emailAddress: String,
        val phoneNumber: String,
        val accountKey: String,
        val appIdentifier: String,
        val department: String,
        val tags: List<String>? = listOf(),
        val lastTags: List<String>? = null,
        val lastOrderNumber: String? = null,
        val zendeskCategory: String,
    ) : CustomerSupportUiModel()

    /**
     * No field here has a default, so callers must supply every value, including the Uri.
     */
    @Deprecated("Obsolete functionality, AssistantUiModel only")
    data class EmailSupportUiModel(
        override val orderNumber: String,
        val subject: String,
        val caseId: String,
        val emailAddress: String,
        val uri: Uri,
        val body: String,
        val titleFallback: String,
        val messageFallback: String,
    ) : CustomerSupportUiModel()
}
