/*
 * Returns the stored last chat session, which may be null, wrapped in success; the Nothing error
 * type means no failure is ever returned.
 */
package com.telvinor.android.domain.support.chat.usecase

import com.telvinor.android.commonkotlin.result.TResult
import com.telvinor.android.commonkotlin.result.success
import com.telvinor.android.domain.support.chat.model.ChatSessionDomainModel
import com.telvinor.android.domain.support.chat.repository.ChatSessionRepository
import javax.inject.Inject

class GetLastChatSession @Inject constructor(private val chatSessionRepository: ChatSessionRepository) {
    suspend fun execute(): TResult<ChatSessionDomainModel?, Nothing> = success(chatSessionRepository.getLastChatSession())
}
