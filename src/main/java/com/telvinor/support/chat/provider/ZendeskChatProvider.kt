package com.telvinor.support.chat.provider

import android.content.Context
import com.zendesk.service.ZendeskCallback
import zendesk.chat.Account
import zendesk.chat.ChatProvidersConfiguration

/**
 * The Zendesk Chat calls the chat delegates make, behind an interface so they can be swapped.
 */
interface ZendeskChatProvider {
    fun init(context: Context, accountsKey: String, appId: String)
    fun resetIdentity(onFinished: (error: Throwable?) -> Unit)
    fun setChatProvidersConfiguration(configuration: ChatProvidersConfiguration)
    fun addVisitorTags(tags: List<String>)
    fun removeVisitorTags(tags: List<String>)
    fun getAccount(callback: ZendeskCallback<Account>)
}
