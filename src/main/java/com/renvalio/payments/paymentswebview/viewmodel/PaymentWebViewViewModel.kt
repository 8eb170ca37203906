package com.renvalio.payments.paymentswebview.viewmodel

import android.net.Uri
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renvalio.payments.paymentswebview.data.PaymentCancelService
import com.telvinor.android.R
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

/** A value handed out once per change (each wrapper is a new instance). */
class ContentWrapper<out T>(val content: T)

/** What a page the payment web view loaded means for the payment. */
sealed class ViewModelEvent {
    data class PaymentSuccess(val orderId: String) : ViewModelEvent()
    object PaymentCancelled : ViewModelEvent()
    object MalformedUrl : ViewModelEvent()
    object InvalidUrl : ViewModelEvent()
    object NoOp : ViewModelEvent()
}

/** The state of the user's request to cancel the payment. */
sealed class ViewModelState {
    object Idle : ViewModelState()
    object Loading : ViewModelState()
    class Cancelled : ViewModelState()
    data class Error(@StringRes val messageResId: Int) : ViewModelState()
}

/**
 * Reads the pages the PSP or polling page load: the payment result page
 * (`.../payment/result?status=success&orderId=1`) ends the payment; cancels it at the payments server.
 */
@HiltViewModel
class PaymentWebViewViewModel @Inject constructor(
    private val paymentCancelService: PaymentCancelService,
) : ViewModel() {

    private val _loadedUrlState = MutableStateFlow(ContentWrapper<ViewModelEvent>(ViewModelEvent.NoOp))
    val loadedUrlState: StateFlow<ContentWrapper<ViewModelEvent>> = _loadedUrlState

    private val _cancelPaymentLiveData = MutableLiveData<ContentWrapper<ViewModelState>>()
    val cancelPaymentLiveData: LiveData<ContentWrapper<ViewModelState>> = _cancelPaymentLiveData

    fun onUrlLoaded(url: String?) {
        _loadedUrlState.value = ContentWrapper(eventFor(url))
    }

    private fun eventFor(url: String?): ViewModelEvent {
        val uri = url?.takeIf { it.isNotBlank() }?.let { runCatching { Uri.parse(it) }.getOrNull() }
            ?: return ViewModelEvent.MalformedUrl
        if (uri.scheme == null || uri.host.isNullOrEmpty()) return ViewModelEvent.MalformedUrl
        if (uri.scheme != "https" && uri.scheme != "http") return ViewModelEvent.InvalidUrl
        if (uri.path?.endsWith("/payment/result") != true) return ViewModelEvent.NoOp
        val orderId = uri.getQueryParameter("orderId")
        return when (uri.getQueryParameter("status")) {
            "success" -> if (orderId.isNullOrBlank()) ViewModelEvent.MalformedUrl else ViewModelEvent.PaymentSuccess(orderId)
            "cancelled", "failed" -> ViewModelEvent.PaymentCancelled
            else -> ViewModelEvent.NoOp
        }
    }

    /** A payment without an id has nothing to cancel at the server. */
    fun cancelPayment(paymentId: String) {
        if (paymentId.isBlank()) {
            _cancelPaymentLiveData.value = ContentWrapper(ViewModelState.Idle)
            return
        }
        _cancelPaymentLiveData.value = ContentWrapper(ViewModelState.Loading)
        viewModelScope.launch {
            val state = runCatching { paymentCancelService.cancelPayment(paymentId) }.fold(
                onSuccess = { ViewModelState.Cancelled() },
                onFailure = { ViewModelState.Error(R.string.payments_cancel_error) }
            )
            _cancelPaymentLiveData.value = ContentWrapper(state)
        }
    }
}
