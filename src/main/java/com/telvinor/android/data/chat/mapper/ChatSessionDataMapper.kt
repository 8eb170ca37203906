/*
 * Copies order reference and tags between the stored and domain chat-session models in both
 * directions, passing each field through as is with no checks or defaults.
 */
package com.telvinor.android.data.chat.mapper

import com.telvinor.android.data.chat.model.ChatSessionDataModel
import com.telvinor.android.domain.support.chat.model.ChatSessionDomainModel
import javax.inject.Inject

class ChatSessionDataMapper @Inject constructor() {
    fun toDomain(data: ChatSessionDataModel) = ChatSessionDomainModel(data.orderReference, data.tags)
    fun toData(domain: ChatSessionDomainModel) = ChatSessionDataModel(domain.orderReference, domain.tags)
}
