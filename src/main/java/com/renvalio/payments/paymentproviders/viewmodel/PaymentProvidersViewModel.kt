/*
 * Holds the payment providers screen's state in one StateFlow, changed only by dispatchUiEvent.
 * Init loads the providers for the selection's merchant and currency. Delete removes one on the
 * server and then from the list. Each event runs in its own coroutine in viewModelScope, so events
 * are not queued.
 */
package com.renvalio.payments.paymentproviders.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renvalio.payments.paymentproviders.data.PaymentProvider
import com.renvalio.payments.paymentproviders.data.PaymentProvidersService
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import selection.DisplayPaymentSelection
import javax.inject.Inject

sealed class PaymentProvidersEvent {
    data class Init(val selection: DisplayPaymentSelection) : PaymentProvidersEvent()
    data class Delete(val provider: PaymentProvider) : PaymentProvidersEvent()
}

/** The providers on offer; [isDeleted] once a saved one was removed; [isError] when they could not be loaded. */
data class PaymentProvidersState(
    val providers: List<PaymentProvider> = emptyList(),
    val isLoading: Boolean = true,
    val isError: Boolean = false,
    val isDeleted: Boolean = false,
)

/** Loads the merchant's payment providers from the payments server and removes saved ones. */
@HiltViewModel
class PaymentProvidersViewModel @Inject constructor(private val service: PaymentProvidersService) : ViewModel() {
    private val _state = MutableStateFlow(PaymentProvidersState())
    val state: StateFlow<PaymentProvidersState> = _state

    fun dispatchUiEvent(event: PaymentProvidersEvent) {
        when (event) {
            is PaymentProvidersEvent.Init -> viewModelScope.launch {
                // Resetting isError lets a retry clear an earlier failure while the new load runs.
                _state.update { it.copy(isLoading = true, isError = false) }
                val providers = runCatching { service.getProviders(event.selection.merchantId, event.selection.currency).providers.orEmpty() }
                // A failed call leaves an empty list and sets isError; a null providers field
                // counts as a successful empty load.
                _state.update { it.copy(providers = providers.getOrDefault(emptyList()), isLoading = false, isError = providers.isFailure) }
            }
            is PaymentProvidersEvent.Delete -> viewModelScope.launch {
                if (runCatching { service.deleteProvider(event.provider.id) }.isSuccess) {
                    // Subtracting the provider drops its first equal entry, so the screen updates
                    // without reloading. isDeleted stays true from then on.
                    _state.update { it.copy(providers = it.providers - event.provider, isDeleted = true) }
                } else {
                    _state.update { it.copy(isError = true) }
                }
            }
        }
    }
}
