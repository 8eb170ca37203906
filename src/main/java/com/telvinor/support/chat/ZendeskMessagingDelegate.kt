/*
 * Starts a Zendesk messaging conversation in a fixed order: initialise the SDK with the channel
 * key, settle the user identity, set conversation tags and fields, show the messaging screen, then
 * call onSuccess. Each asynchronous step continues the chain from its callback, so the later steps
 * run only after initialisation succeeds. A missing channel key or an initialisation failure
 * reaches onFailure, but logout failures do not stop the chain. The later steps read the shared
 * Zendesk.instance, which is why initialise must come first.
 */
package com.telvinor.support.chat

import android.content.Context
import android.util.Log
import com.telvinor.android.domain.country.model.Country
import com.telvinor.support.chat.config.ZendeskBrandNameConfig
import com.telvinor.support.chat.config.ZendeskCustomField
import com.telvinor.support.chat.config.ZendeskCustomFieldsConfig
import javax.inject.Inject
import zendesk.android.FailureCallback
import zendesk.android.SuccessCallback
import zendesk.android.Zendesk
import zendesk.messaging.android.DefaultMessagingFactory

class ZendeskMessagingDelegate @Inject constructor() {

    fun startChat(
        context: Context,
        isDebug: Boolean,
        country: Country,
        channelKey: String?,
        lastZendeskSession: ZendeskSession,
        newZendeskSession: ZendeskSession,
        zendeskVisitorInfo: ZendeskVisitorInfo,
        zendeskCategory: String,
        onSuccess: () -> Unit,
        onFailure: (ZendeskMessagingError) -> Unit,
    ) {
        // Without a channel key nothing is initialised, and the failure is reported before the
        // function returns at once.
        if (channelKey == null) {
            return onFailure(ZendeskMessagingError.NoChannelKey)
        }

        initialise(
            context = context,
            channelKey = channelKey,
            onSuccess = {
                identifyUser(lastZendeskSession, newZendeskSession) {
                    configureSession(
                        isDebug,
                        country,
                        zendeskVisitorInfo,
                        lastZendeskSession,
                        newZendeskSession,
                        zendeskCategory
                    )

                    showMessaging(context)

                    onSuccess()
                }
            },
            onFailure = onFailure
        )
    }

    private fun initialise(
        context: Context,
        channelKey: String,
        onSuccess: () -> Unit,
        onFailure: (ZendeskMessagingError) -> Unit,
    ) {
        val appContext = context.applicationContext

        Zendesk.initialize(
            context = appContext,
            channelKey = channelKey,
            successCallback = object : SuccessCallback<Zendesk> {
                override fun onSuccess(value: Zendesk) {
                    onSuccess()
                }
            },
            failureCallback = object : FailureCallback<Throwable> {
                override fun onFailure(error: Throwable) {
                    // The thrown error is dropped, so callers only ever see InitialisationError.
                    onFailure(ZendeskMessagingError.InitialisationError)
                }
            },
            messagingFactory = DefaultMessagingFactory(),
        )
    }

    /**
     * This reads Zendesk.instance, so it must follow a successful initialise, as startChat
     * arranges.
     */
    internal fun showMessaging(context: Context) {
        Zendesk.instance.messaging.showMessaging(context)
    }

    private fun identifyUser(
        lastZendeskSession: ZendeskSession,
        newZendeskSession: ZendeskSession,
        onFinished: () -> Unit,
    ) {
        // The identity is kept only when both sessions are equal and have an order reference, and
        // otherwise the user is logged out first. Unlike the chat delegate, two sessions with a
        // null order reference still cause a logout.
        if (lastZendeskSession == newZendeskSession && lastZendeskSession.orderReference != null) {
            onFinished()
        } else {
            Zendesk.instance.logoutUser(
                successCallback = object : SuccessCallback<Unit> {
                    override fun onSuccess(value: Unit) {
                        onFinished()
                    }
                },
                failureCallback = object : FailureCallback<Throwable> {
                    // A failed logout still continues, so the chat opens even if the old identity
                    // could not be cleared.
                    override fun onFailure(error: Throwable) {
                        onFinished()
                    }
                }
            )
        }
    }

    internal fun configureSession(
        isDebug: Boolean,
        country: Country,
        zendeskVisitorInfo: ZendeskVisitorInfo,
        lastZendeskSession: ZendeskSession,
        newZendeskSession: ZendeskSession,
        zendeskCategory: String,
    ) {
        val messaging = Zendesk.instance.messaging
        // Existing tags and fields are cleared only when the order reference changes. The tags are
        // then replaced with the new session's list either way, or with an empty list when it has
        // none.
        if (lastZendeskSession.orderReference != newZendeskSession.orderReference) {
            messaging.clearConversationTags()
            messaging.clearConversationFields()
        }
        messaging.setConversationTags(newZendeskSession.tags ?: emptyList())

        // Field ids come from ZendeskCustomFieldsConfig, chosen by isDebug, and a missing order
        // reference is sent as an empty string. For the category delivery__late, CATEGORY gets
        // delivery and REASON gets the full delivery__late.
        val fields = mapOf(
            ZendeskCustomFieldsConfig.getCustomFieldId(
                ZendeskCustomField.CUSTOMER_NAME,
                isDebug
            ) to zendeskVisitorInfo.name,
            ZendeskCustomFieldsConfig.getCustomFieldId(
                ZendeskCustomField.CUSTOMER_EMAIL,
                isDebug
            ) to zendeskVisitorInfo.email,
            ZendeskCustomFieldsConfig.getCustomFieldId(
                ZendeskCustomField.ORDER_REFERENCE,
                isDebug
            ) to (newZendeskSession.orderReference ?: ""),
            ZendeskCustomFieldsConfig.getCustomFieldId(
                ZendeskCustomField.CATEGORY,
                isDebug
            ) to extractMainCategory(zendeskCategory),
            ZendeskCustomFieldsConfig.getCustomFieldId(
                ZendeskCustomField.REASON,
                isDebug
            ) to zendeskCategory,
            ZendeskCustomFieldsConfig.getCustomFieldId(
                ZendeskCustomField.BRAND_NAME,
                isDebug
            ) to ZendeskBrandNameConfig.getBrandName(country)
        )

        Log.d("TAGGG", "fields: ${fields}")


        messaging.setConversationFields(fields)
    }

    // The main category is the part before the first "__", or the whole category if there is none.
    private fun extractMainCategory(category: String): String {
        // For a__b__c the first separator is at index 1, which gives a. A leading separator, as in
        // __x, gives an empty string.
        return category.indexOf("__").takeIf { it != -1 }?.let {
            category.substring(0, it)
        } ?: category
    }
}
