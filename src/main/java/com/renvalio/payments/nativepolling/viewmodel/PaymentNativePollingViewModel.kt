/*
 * Drives the native payment polling screen. handleIntent(Start) launches one poll loop in
 * viewModelScope, and that loop asks PaymentStatusService for the payment's status, passing every
 * extra from PaymentPollingParams. The screen reads three flows: progress as attempts pass,
 * paymentStatus once a non-pending answer arrives, and failed when the loop gives up or Back is
 * sent.
 */
package com.renvalio.payments.nativepolling.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renvalio.payments.nativepolling.data.PaymentStatusService
import com.renvalio.payments.nativepolling.domain.model.PaymentNativePollingIntent
import com.renvalio.payments.nativepolling.domain.model.PaymentNativePollingIntent.PaymentStatusUiState
import com.renvalio.payments.nativepolling.domain.model.PaymentPollingParams
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import payment.PaymentStatus

/**
 * Polls the payments server for the payment's status until it succeeds or fails, at most
 * [MAX_ATTEMPTS] times. Back, or no answer, ends the polling as failed.
 */
@HiltViewModel(assistedFactory = PaymentNativePollingViewModel.Factory::class)
class PaymentNativePollingViewModel @AssistedInject constructor(
    @Assisted private val params: PaymentPollingParams,
    private val paymentStatusService: PaymentStatusService,
) : ViewModel() {

    private val _paymentStatus = MutableStateFlow<PaymentStatusUiState?>(null)
    val paymentStatus: StateFlow<PaymentStatusUiState?> = _paymentStatus

    private val _failed = MutableStateFlow(false)
    val failed: StateFlow<Boolean> = _failed

    /** How far the polling is through its attempts, 0 to 1. */
    private val _progress = MutableStateFlow(0f)
    val progress: StateFlow<Float> = _progress

    private var polling: Job? = null

    fun handleIntent(intent: PaymentNativePollingIntent) {
        when (intent) {
            // A second Start while a job is held does nothing, so only one loop runs per view
            // model. The job stays held after Back cancels it, so a later Start does not poll
            // again.
            PaymentNativePollingIntent.Start -> if (polling == null) polling = viewModelScope.launch { poll() }
            PaymentNativePollingIntent.Back -> {
                polling?.cancel()
                _failed.value = true
            }
        }
    }

    private suspend fun poll() {
        val paymentId = params.paymentId
        // Without a payment id there is nothing to ask for, so the screen fails at once and
        // progress stays 0.
        if (paymentId.isNullOrBlank()) {
            _failed.value = true
            return
        }
        // The first request goes out at once. With 30 attempts and 2 000 ms between them, a
        // payment that never leaves PENDING is given up after 29 waits, at least 58 s.
        repeat(MAX_ATTEMPTS) { attempt ->
            if (attempt > 0) delay(POLL_INTERVAL_MS)
            // Counts the attempt now in flight: attempt 0 gives 1/30, about 0.033, and attempt 29
            // gives 1.0.
            _progress.value = (attempt + 1f) / MAX_ATTEMPTS
            val status = runCatching {
                paymentStatusService.getPaymentStatus(
                    paymentId, params.orderId, params.redirectResult, params.amazonCheckoutSessionId, params.amazonAction
                ).status
            }.getOrNull()?.let { PaymentStatus.from(it) }
            // A failed call or a null status counts like PENDING, so the loop simply tries again.
            if (status != null && status != PaymentStatus.PENDING) {
                _paymentStatus.value = PaymentStatusUiState(status, paymentId)
                return
            }
        }
        _failed.value = true
    }

    @AssistedFactory
    interface Factory {
        fun create(params: PaymentPollingParams): PaymentNativePollingViewModel
    }

    private companion object {
        const val MAX_ATTEMPTS = 30
        const val POLL_INTERVAL_MS = 2_000L
    }
}
