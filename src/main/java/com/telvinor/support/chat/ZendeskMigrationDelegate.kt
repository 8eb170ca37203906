/*
 * Sends a support chat start either to the messaging delegate or to the chat delegate, based on a
 * flag, and checks whether a department has agents online through the chat provider. Both paths
 * report results only through the callbacks passed in, so the caller learns the outcome
 * asynchronously. The availability check sets up the provider before it asks for the account. It
 * then reports success, or reports offline with or without an error reason.
 */
package com.telvinor.support.chat

import android.content.Context
import com.telvinor.android.domain.country.model.Country
import com.telvinor.support.chat.provider.ZendeskChatProvider
import com.zendesk.service.ErrorResponse
import com.zendesk.service.ZendeskCallback
import javax.inject.Inject
import zendesk.chat.Account
import zendesk.chat.AccountStatus
import zendesk.chat.DepartmentStatus

class ZendeskMigrationDelegate @Inject constructor(
    private val zendeskMessagingDelegate: ZendeskMessagingDelegate,
    private val zendeskChatDelegate: ZendeskChatDelegate
) {

    fun startChat(
        isZendeskMessagingEnabled: Boolean,
        chatProvider: ZendeskChatProvider,
        country: Country,
        channelKey: String?,
        context: Context,
        isDebug: Boolean,
        accountKey: String,
        appIdentifier: String,
        lastSession: ZendeskSession,
        newSession: ZendeskSession,
        visitorInfo: ZendeskVisitorInfo,
        department: String,
        zendeskCategory: String,
        onOfflineDepartmentOrAgentCallback: (String?) -> Unit,
        onSuccess: () -> Unit,
        onFailure: (ZendeskMessagingError) -> Unit
    ) {
        // The messaging path ignores chatProvider, accountKey, appIdentifier, department and the
        // offline callback. The chat path ignores country, channelKey, zendeskCategory and
        // onFailure.
        if (isZendeskMessagingEnabled) {
            zendeskMessagingDelegate.startChat(
                context,
                isDebug,
                country,
                channelKey,
                lastSession,
                newSession,
                visitorInfo,
                zendeskCategory,
                onSuccess,
                onFailure
            )
        } else {
            zendeskChatDelegate.startChat(
                chatProvider,
                context,
                accountKey,
                appIdentifier,
                lastSession,
                newSession,
                visitorInfo,
                department,
                onOfflineDepartmentOrAgentCallback,
                onSuccess
            )
        }
    }

    fun checkAgentsAvailability(
        chatProvider: ZendeskChatProvider,
        context: Context,
        accountKey: String,
        appIdentifier: String,
        department: String,
        onOfflineDepartmentOrAgentCallback: (String?) -> Unit,
        onSuccess: () -> Unit
    ) {
        // Sets up the provider with this account key and app identifier before the account query
        // is made.
        chatProvider.init(context, accountKey, appIdentifier)
        chatProvider.getAccount(object : ZendeskCallback<Account>() {
            override fun onSuccess(account: Account?) {
                // A null account, or any status other than ONLINE, counts as offline and passes no
                // reason.
                if (account == null || account.status != AccountStatus.ONLINE) {
                    onOfflineDepartmentOrAgentCallback(null)
                    return
                }

                // A department that isn't found is treated as offline
                val status = account.departments?.find { d ->
                    d.name.trim() == department.trim()
                }?.status ?: DepartmentStatus.OFFLINE

                // Both names are trimmed before comparing, so a department value of " Sales "
                // matches a department named "Sales". Only an OFFLINE status stops here.
                if (status == DepartmentStatus.OFFLINE) {
                    onOfflineDepartmentOrAgentCallback(null)
                    return
                }

                onSuccess()
            }

            // Errors are reported as offline too, and carry the error response's reason text.
            override fun onError(errorResponse: ErrorResponse) {
                onOfflineDepartmentOrAgentCallback(errorResponse.reason)
            }
        })
    }
}
