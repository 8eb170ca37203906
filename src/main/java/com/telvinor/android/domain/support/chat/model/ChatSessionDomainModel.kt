/*
 * Carries a chat session's optional order reference and optional tags.
 */
package com.telvinor.android.domain.support.chat.model

data class ChatSessionDomainModel(
    val orderReference: String?,
    val tags: List<String>?
)
