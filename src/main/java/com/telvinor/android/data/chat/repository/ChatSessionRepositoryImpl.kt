/*
 * Serves the last chat session from local storage, converting through the mapper on each read and
 * write.
 */
package com.telvinor.android.data.chat.repository

import com.telvinor.android.data.chat.datasource.ChatSessionLocalDataSource
import com.telvinor.android.data.chat.mapper.ChatSessionDataMapper
import com.telvinor.android.domain.support.chat.model.ChatSessionDomainModel
import com.telvinor.android.domain.support.chat.repository.ChatSessionRepository
import javax.inject.Inject

class ChatSessionRepositoryImpl @Inject constructor(
    private val localDataSource: ChatSessionLocalDataSource,
    private val mapper: ChatSessionDataMapper,
) : ChatSessionRepository {
    /**
     * A null from storage returns null without touching the mapper.
     */
    override suspend fun getLastChatSession() = localDataSource.getLastChatSession()?.let(mapper::toDomain)

    /**
     * Converts to the stored model first; the save itself does not suspend.
     */
    override suspend fun updateLastChatSession(session: ChatSessionDomainModel) =
        localDataSource.saveLastChatSession(mapper.toData(session))
}
