/*
 * Sends payment screen events to the analytics tracker.
 */
package tracking

import C9.Event
import com.renvalio.analytics.tracker.JetEventTracker
import javax.inject.Inject

/** The payment screens' analytics events. */
class PaymentsEventTracker @Inject constructor(private val tracker: JetEventTracker) {
    /**
     * A null paymentType is put into the event's map as null.
     */
    fun trackPaymentProviderSelected(paymentType: String?) =
        tracker.track(Event("iglu:jet.cust/payment_provider_selected/jsonschema/1-0-0", mapOf("paymentType" to paymentType)))
}
