/*
 * Forwards every ZendeskChatProvider call to the Chat instance passed in, with the same arguments.
 * Callers can then depend on the interface instead of on Chat itself.
 */
package com.telvinor.support.chat.provider

import android.content.Context
import com.zendesk.service.ZendeskCallback
import zendesk.chat.Account
import zendesk.chat.Chat
import zendesk.chat.ChatProvidersConfiguration

class ZendeskChatProviderImpl(private val chat: Chat) : ZendeskChatProvider {
    override fun init(context: Context, accountsKey: String, appId: String) = chat.init(context, accountsKey, appId)

    /**
     * Calls onFinished with null once Chat's reset callback runs, so this implementation never
     * hands an error to the caller.
     */
    override fun resetIdentity(onFinished: (error: Throwable?) -> Unit) = chat.resetIdentity { onFinished(null) }

    override fun setChatProvidersConfiguration(configuration: ChatProvidersConfiguration) =
        chat.setChatProvidersConfiguration(configuration)

    override fun addVisitorTags(tags: List<String>) = chat.addVisitorTags(tags)

    override fun removeVisitorTags(tags: List<String>) = chat.removeVisitorTags(tags)

    override fun getAccount(callback: ZendeskCallback<Account>) = chat.getAccount(callback)
}
