/*
 * Maps the payment providers screen's UI events onto view model events. Delete becomes Delete with
 * the same provider, and Retry becomes Init with the same payment-selection flag. Any other event
 * is ignored here.
 */
package actions

import com.renvalio.payments.paymentproviders.view.events.PaymentProviderUiEvent
import com.renvalio.payments.paymentproviders.viewmodel.PaymentProvidersEvent
import com.renvalio.payments.paymentproviders.viewmodel.PaymentProvidersViewModel
import tracking.PaymentsEventTracker

/** The payment providers screen's events that stay on the screen, handed to the view model. */
class PaymentProviderComposeActions(
    private val viewModel: PaymentProvidersViewModel,
    private val tracker: PaymentsEventTracker,
) {
    fun handle(uiEvent: PaymentProviderUiEvent) {
        // The else branch lets events that are handled elsewhere pass through without effect.
        when (uiEvent) {
            is PaymentProviderUiEvent.DeletePaymentProvider -> viewModel.dispatchUiEvent(PaymentProvidersEvent.Delete(uiEvent.provider))
            is PaymentProviderUiEvent.Retry -> viewModel.dispatchUiEvent(PaymentProvidersEvent.Init(uiEvent.displayPaymentSelection))
            else -> Unit
        }
    }
}
