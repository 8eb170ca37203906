package tracking

import javax.inject.Inject

/** The payment screens' analytics events. */
class PaymentsEventTracker @Inject constructor(private val tracker: JetEventTracker) {
    fun trackPaymentProviderSelected(paymentType: String?) = tracker.track("payment_provider_selected:$paymentType")
}
