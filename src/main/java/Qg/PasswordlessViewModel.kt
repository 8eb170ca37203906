/*
 * Holds the passwordless request's state in a StateFlow that starts Idle. sendLink checks the
 * trimmed email against a simple pattern, then sets Sending and asks the repository. The
 * repository's Result maps to Sent for a known account, UnknownAccount for an unknown one and
 * Failed for any error; the trimmed email travels in the first two.
 */
package Qg

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renvalio.authorization.data.AuthenticationRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

/** Asks the authentication server to email a sign-in link, and says how it went. */
@HiltViewModel
class PasswordlessViewModel @Inject constructor(private val repository: AuthenticationRepository) : ViewModel() {
    private val _state = MutableStateFlow<State>(State.Idle)
    val state: StateFlow<State> = _state

    fun sendLink(email: String) {
        if (!EMAIL.matches(email.trim())) {
            _state.value = State.InvalidEmail
            return
        }
        _state.value = State.Sending
        viewModelScope.launch {
            _state.value = repository.startPasswordless(email.trim()).fold(
                onSuccess = { known -> if (known) State.Sent(email.trim()) else State.UnknownAccount(email.trim()) },
                onFailure = { State.Failed },
            )
        }
    }

    sealed class State {
        object Idle : State()
        object Sending : State()
        object InvalidEmail : State()
        object Failed : State()
        data class Sent(val email: String) : State()
        data class UnknownAccount(val email: String) : State()
    }

    private companion object {
        val EMAIL = Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")
    }
}
