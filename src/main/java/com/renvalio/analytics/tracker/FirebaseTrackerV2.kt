/*
 * Forwards analytics events to Firebase Analytics through the wrapper. trackEvent sends
 * PurchaseEvent to a fixed "purchase" event built from known context types, and every other event
 * to a generic path that names the Firebase event after its schema and flattens payload and
 * contexts into a Bundle. On the generic path only allow-listed keys survive, and the list is
 * fetched once per event.
 */
package com.renvalio.analytics.tracker

import C9.Event
import P9.Tracker
import Pm.Logger
import android.os.Bundle
import com.privomex.analytics.model.ContextConsentV1_1_0
import com.privomex.analytics.model.ContextPlatformV1_1_1
import com.privomex.analytics.model.cust.ContextCustomerV1_0_1
import com.privomex.analytics.model.cust.ContextOrderV1_0_0
import com.privomex.analytics.model.cust.ContextPartnerV1_0_0
import com.privomex.analytics.model.cust.ContextPaymentV1_0_0
import com.renvalio.analytics.sdkwrapper.FirebaseAnalyticsWrapper
import com.renvalio.analytics.snowplowtracker.context.PurchaseEvent
import com.renvalio.analytics.snowplowtracker.encoding.FirebaseDataEncoder

class FirebaseTrackerV2(
    private val firebaseAnalyticsWrapper: FirebaseAnalyticsWrapper,
    private val getAllowList: () -> List<String>,
) : Tracker<Event<*>>, () -> String by { ID } {

    companion object {
        const val ID = "FirebaseTracker"
    }

    override val id: String = ID

    // Takes the text between the first slash and the following "/jsonschema", e.g.
    // "iglu:com.example/order_placed/jsonschema/1-0-0" gives "order_placed"; with no match the
    // result is null.
    private fun extractSchemaName(schema: String): String? {
        val regex = Regex("/(.*?)/jsonschema")
        return regex.find(schema)?.groups?.get(1)?.value
    }

    // Types without a typed Bundle setter, such as Long or Float, are stored as their toString
    // text, e.g. 5L becomes "5".
    private fun putAny(bundle: Bundle, key: String, value: Any) {
        when (value) {
            is String -> bundle.putString(key, value)
            is Int -> bundle.putInt(key, value)
            is Double -> bundle.putDouble(key, value)
            is Boolean -> bundle.putBoolean(key, value)
            else -> bundle.putString(key, value.toString())
        }
    }

    private fun sendEncodedEvent(event: Event<*>) {
        val eventName = extractSchemaName(event.schema)
        // Without a name the whole event is dropped, because that name becomes the Firebase event
        // name.
        if (eventName.isNullOrBlank()) {
            Logger.e(this) { "Skipping event, no schema name found in ${event.schema}" }
            return
        }

        val bundle = Bundle()
        val allowList = getAllowList()

        // Payload keys are kept only when they appear verbatim in the allow list.
        FirebaseDataEncoder.encodeToMap(event.payload)
            .filterKeys { allowList.contains(it) }
            .forEach { (key, value) -> putAny(bundle, key, value) }

        event.contexts.forEach { context ->
            val contextName = extractSchemaName(context.schema)
            if (contextName.isNullOrBlank()) {
                Logger.e(this) { "Skipping parameter, no schema name found in ${context.schema}" }
            } else {
                // Keys are prefixed before filtering, e.g. key "currency" of a context named
                // "platform" becomes "platform_currency", and the allow list must hold that
                // prefixed form; a later context writing the same key overwrites an earlier one.
                FirebaseDataEncoder.encodeToMap(context)
                    .mapKeys { "${contextName}_${it.key}" }
                    .filter { (key, _) -> allowList.contains(key) }
                    .forEach { (key, value) -> putAny(bundle, key, value) }
            }
        }

        Logger.v(this) { "Tracking encoded event: $eventName" }
        if (bundle.isEmpty) {
            Logger.v(this) { "\tNo parameters" }
        } else {
            Logger.v(this) { buildString { for (key in bundle.keySet()) appendLine("\t$key = ${bundle[key]}") } }
        }
        // The event is still sent when every parameter was filtered out.
        firebaseAnalyticsWrapper.logEvent(eventName, bundle)
    }

    // Bypasses the allow list and maps fields from recognised context types onto fixed parameter
    // names; other contexts are ignored, and a repeated context type overwrites earlier values.
    private fun sendPurchaseEvent(event: PurchaseEvent) {
        val bundle = Bundle()

        event.contexts.forEach { context ->
            when (context) {
                is ContextOrderV1_0_0 -> {
                    bundle.putString("transaction_id", context.orderId)
                    bundle.putDouble("value", context.orderValue)
                }

                is ContextPaymentV1_0_0 -> {
                    bundle.putString("payment_method", context.paymentMethod)
                }

                is ContextPartnerV1_0_0 -> {
                    bundle.putString(
                        "partner_status",
                        FirebaseDataEncoder.encodeToMap(context)["status"].toString()
                    )
                }

                is ContextCustomerV1_0_1 -> {
                    bundle.putString(
                        "customer_status",
                        FirebaseDataEncoder.encodeToMap(context)["status"].toString()
                    )
                }

                is ContextPlatformV1_1_1 -> {
                    bundle.putString("currency", context.currency)
                    bundle.putString("platform_language", context.language)
                    bundle.putString(
                        "platform_country",
                        FirebaseDataEncoder.encodeToMap(context)["country"].toString()
                    )
                }

                is ContextConsentV1_1_0 -> {
                    // Joins every encoded value of the consent context into one comma-separated
                    // string.
                    bundle.putString(
                        "user_consent",
                        FirebaseDataEncoder.encodeToMap(context).values.joinToString(",")
                    )
                }
            }
        }

        firebaseAnalyticsWrapper.logEvent("purchase", bundle)
    }

    override suspend fun trackEvent(event: Event<*>) {
        if (event is PurchaseEvent) {
            sendPurchaseEvent(event)
        } else {
            sendEncodedEvent(event)
        }
    }
}
