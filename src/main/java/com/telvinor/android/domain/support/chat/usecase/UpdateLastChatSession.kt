/*
 * Saves a chat session as the last one through the repository and wraps the Unit outcome in a
 * success result.
 */
package com.telvinor.android.domain.support.chat.usecase

import com.telvinor.android.commonkotlin.result.TResult
import com.telvinor.android.commonkotlin.result.success
import com.telvinor.android.domain.support.chat.model.ChatSessionDomainModel
import com.telvinor.android.domain.support.chat.repository.ChatSessionRepository
import javax.inject.Inject

class UpdateLastChatSession @Inject constructor(private val chatSessionRepository: ChatSessionRepository) {
    /**
     * Wraps the session so the use case takes a single parameters object.
     */
    data class Parameters(val session: ChatSessionDomainModel)

    suspend fun execute(params: Parameters): TResult<Unit, Nothing> =
        success(chatSessionRepository.updateLastChatSession(params.session))
}
