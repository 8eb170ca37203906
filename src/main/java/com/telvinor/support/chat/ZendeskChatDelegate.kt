/*
 * Opens a Zendesk Chat conversation only when the account and the requested department are both
 * online. startChat initialises the supplied provider, then either keeps the current identity or
 * resets it first; both paths end in configureAndStartChat. That method pushes the visitor details
 * and department to the provider, swaps the old session's visitor tags for the new ones, and asks
 * for the account. An online account with an online matching department leads to onSuccess and the
 * messaging screen, and every other outcome goes to the offline callback.
 */
package com.telvinor.support.chat

import android.content.Context
import com.telvinor.support.chat.provider.ZendeskChatProvider
import com.zendesk.service.ErrorResponse
import com.zendesk.service.ZendeskCallback
import javax.inject.Inject
import zendesk.chat.Account
import zendesk.chat.AccountStatus
import zendesk.chat.ChatConfiguration
import zendesk.chat.ChatEngine
import zendesk.chat.ChatProvidersConfiguration
import zendesk.chat.DepartmentStatus
import zendesk.chat.PreChatFormFieldStatus
import zendesk.chat.VisitorInfo
import zendesk.classic.messaging.MessagingActivity

class ZendeskChatDelegate @Inject constructor(
) {
    fun startChat(
        chatProvider: ZendeskChatProvider,
        context: Context,
        accountKey: String,
        appIdentifier: String,
        lastSession: ZendeskSession,
        newSession: ZendeskSession,
        visitorInfo: ZendeskVisitorInfo,
        department: String,
        onOfflineDepartmentOrAgentCallback: (String?) -> Unit,
        onSuccess: () -> Unit,
    ) {
        chatProvider.init(
            context = context,
            accountsKey = accountKey,
            appId = appIdentifier,
        )

        // Equal order references, including both being null, keep the current chat identity, and
        // any change resets it before configuring.
        if (lastSession.orderReference == newSession.orderReference) {
            configureAndStartChat(
                context,
                chatProvider,
                lastSession,
                newSession,
                visitorInfo,
                department,
                onOfflineDepartmentOrAgentCallback,
                onSuccess
            )
        } else {
            // The reset result is not checked, so configuration and the account check run whether
            // or not an error is passed here.
            chatProvider.resetIdentity { error ->
                configureAndStartChat(
                    context,
                    chatProvider,
                    lastSession,
                    newSession,
                    visitorInfo,
                    department,
                    onOfflineDepartmentOrAgentCallback,
                    onSuccess
                )
            }

        }
    }

    private fun configureAndStartChat(
        context: Context,
        zendeskChatProvider: ZendeskChatProvider,
        lastZendeskSession: ZendeskSession,
        newZendeskSession: ZendeskSession,
        zendeskVisitorInfo: ZendeskVisitorInfo,
        zendeskDepartment: String,
        onOfflineDepartmentOrAgentCallback: (String?) -> Unit,
        onSuccess: () -> Unit
    ) {
        val visitorInfo = VisitorInfo.builder()
            .withEmail(zendeskVisitorInfo.email)
            .withName(zendeskVisitorInfo.name)
            .withPhoneNumber(zendeskVisitorInfo.phoneNumber)
            .build()

        val chatProvidersConfig = ChatProvidersConfiguration.builder()
            .withVisitorInfo(visitorInfo)
            .withDepartment(zendeskDepartment)
            .build()
        zendeskChatProvider.setChatProvidersConfiguration(chatProvidersConfig)

        val config = ChatConfiguration.builder()
            .withNameFieldStatus(PreChatFormFieldStatus.REQUIRED)
            .withEmailFieldStatus(PreChatFormFieldStatus.REQUIRED)
            .withPhoneFieldStatus(PreChatFormFieldStatus.REQUIRED)
            .withTranscriptEnabled(false)
            .build()

        // Tags from the previous session are removed only when it had any. The new session's tags
        // are then added, or an empty list when it has none, so a null never reaches the provider.
        lastZendeskSession.tags?.let {
            zendeskChatProvider.removeVisitorTags(it)
        }

        zendeskChatProvider.addVisitorTags(newZendeskSession.tags ?: emptyList())

        zendeskChatProvider.getAccount(object : ZendeskCallback<Account>() {
            override fun onSuccess(account: Account?) {
                // A null account is treated like an offline one and goes to the else branch.
                if (account?.status == AccountStatus.ONLINE) {
                    // The department is matched by exact name, and a missing list or no match
                    // counts as OFFLINE. For example, with departments [Billing ONLINE] and
                    // department Sales the lookup yields null, falls back to OFFLINE, and the
                    // offline callback runs with null.
                    val departmentStatus =
                        account.departments?.firstOrNull { it.name == zendeskDepartment }
                            ?.status ?: DepartmentStatus.OFFLINE
                    if (departmentStatus == DepartmentStatus.OFFLINE) onOfflineDepartmentOrAgentCallback.invoke(
                        null
                    ) else {
                        // onSuccess runs before the messaging screen is requested.
                        onSuccess.invoke()
                        MessagingActivity.builder()
                            .withEngines(ChatEngine.engine())
                            .show(context, config)
                    }
                } else {
                    onOfflineDepartmentOrAgentCallback.invoke(null)
                }
            }

            override fun onError(errorResponse: ErrorResponse) {
                // A null argument to this callback means the chat was unavailable, while a request
                // error passes the error's reason instead.
                onOfflineDepartmentOrAgentCallback.invoke(errorResponse.reason)
            }
        })
    }
}
