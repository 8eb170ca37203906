/*
 * Carries each user action out of PaymentProvidersScreen: closing with whether a provider was
 * removed, picking a provider as an updated selection, removing a saved provider, and retrying
 * with the current selection.
 */
package com.renvalio.payments.paymentproviders.view.events

import com.renvalio.payments.paymentproviders.data.PaymentProvider
import selection.DisplayPaymentSelection

/** What the user does on the payment providers screen. */
sealed class PaymentProviderUiEvent {
    data class Dismiss(val isPaymentProviderDeleted: Boolean) : PaymentProviderUiEvent()
    data class PaymentProviderSelected(val displayPaymentSelection: DisplayPaymentSelection) : PaymentProviderUiEvent()
    data class DeletePaymentProvider(val provider: PaymentProvider) : PaymentProviderUiEvent()
    data class Retry(val displayPaymentSelection: DisplayPaymentSelection) : PaymentProviderUiEvent()
}
