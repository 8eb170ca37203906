/*
 * Holds one flag in a StateFlow: the chat action sets it when messaging cannot be opened, and
 * dismissing the error clears it, so the UI keeps showing the error until dismissed.
 */
package Uj

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The article actions' state: whether messaging could not be opened.
 */
@HiltViewModel
class ActionsViewModel @Inject constructor() : ViewModel() {
    private val _messagingError = MutableStateFlow(false)
    val messagingError: StateFlow<Boolean> = _messagingError

    fun onMessagingUnavailable() {
        _messagingError.value = true
    }

    fun onMessagingErrorDismissed() {
        _messagingError.value = false
    }
}
