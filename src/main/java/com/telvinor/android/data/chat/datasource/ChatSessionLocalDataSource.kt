/*
 * Gets or saves the last chat session; the getter may return null.
 */
package com.telvinor.android.data.chat.datasource

import com.telvinor.android.data.chat.model.ChatSessionDataModel

interface ChatSessionLocalDataSource {
    fun getLastChatSession(): ChatSessionDataModel?
    fun saveLastChatSession(session: ChatSessionDataModel)
}
