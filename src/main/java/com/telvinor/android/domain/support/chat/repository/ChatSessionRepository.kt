/*
 * Reads and replaces the last chat session; reading yields null when none exists.
 */
package com.telvinor.android.domain.support.chat.repository

import com.telvinor.android.domain.support.chat.model.ChatSessionDomainModel

interface ChatSessionRepository {
    suspend fun getLastChatSession(): ChatSessionDomainModel?
    suspend fun updateLastChatSession(session: ChatSessionDomainModel)
}
