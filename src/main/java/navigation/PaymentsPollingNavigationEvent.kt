/*
 * Models the two outcomes the payment polling page can reach, and routes each one to the matching
 * PaymentsNavigator call.
 */
package navigation

import android.content.Context
import payment.PaymentStatus
import routing.PaymentsNavigator

/** Where the polling page goes once the payment has an outcome. */
sealed class PaymentsPollingNavigationEvent {
    data class Success(val paymentId: String?, val status: PaymentStatus) : PaymentsPollingNavigationEvent()
    data class Failure(val status: PaymentStatus) : PaymentsPollingNavigationEvent()
}

/**
 * The when is the function's value, so it must be exhaustive: a new subtype will not compile until
 * it gets a branch here.
 */
fun handle(event: PaymentsPollingNavigationEvent, context: Context, navigator: PaymentsNavigator) = when (event) {
    is PaymentsPollingNavigationEvent.Success -> navigator.paymentSucceeded(context, event.paymentId, event.status)
    is PaymentsPollingNavigationEvent.Failure -> navigator.paymentFailed(context, event.status)
}
