// Stand-in for the Zendesk Messaging SDK (zendesk.android.Zendesk, zendesk.messaging:messaging-android), not served by
// Maven Central. No Zendesk server here: initialising with a channel key succeeds, a blank key fails, and
// the messaging calls keep the tags and fields they were given.
package zendesk.android

import android.content.Context
import zendesk.messaging.android.DefaultMessagingFactory

fun interface SuccessCallback<T> {
    fun onSuccess(value: T)
}

fun interface FailureCallback<T> {
    fun onFailure(error: T)
}

class Zendesk private constructor(val channelKey: String) {
    val messaging = Messaging()
    var loggedOut = 0

    fun logoutUser(successCallback: SuccessCallback<Unit>, failureCallback: FailureCallback<Throwable>) {
        loggedOut++
        messaging.clearConversationTags()
        successCallback.onSuccess(Unit)
    }

    class Messaging {
        val tags = mutableListOf<String>()
        val fields = mutableMapOf<String, Any>()
        var shown = 0

        fun showMessaging(context: Context) { shown++ }
        fun clearConversationTags() = tags.clear()
        fun clearConversationFields() = fields.clear()
        fun setConversationTags(tags: List<String>) { this.tags.clear(); this.tags.addAll(tags) }
        fun setConversationFields(fields: Map<String, Any>) { this.fields.putAll(fields) }
    }

    companion object {
        private var current: Zendesk? = null

        val instance: Zendesk
            get() = checkNotNull(current) { "Zendesk is not initialised" }

        fun initialize(
            context: Context,
            channelKey: String,
            successCallback: SuccessCallback<Zendesk>,
            failureCallback: FailureCallback<Throwable>,
            messagingFactory: DefaultMessagingFactory? = null,
        ) {
            if (channelKey.isBlank()) return failureCallback.onFailure(IllegalArgumentException("Invalid channel key"))
            val zendesk = current?.takeIf { it.channelKey == channelKey } ?: Zendesk(channelKey)
            current = zendesk
            successCallback.onSuccess(zendesk)
        }
    }
}
