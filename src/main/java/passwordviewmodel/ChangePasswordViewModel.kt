/*
 * Runs a password change through the account repository and exposes its progress as one LiveData
 * state, which moves from IDLE to LOADING and then to CHANGED, WRONG_PASSWORD or FAILED.
 */
package passwordviewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renvalio.account.data.AccountRepository
import com.renvalio.account.data.WrongPasswordException
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import javax.inject.Inject

/** Sends a password change to the accounts server and tells the screen how it went. */
@HiltViewModel
class ChangePasswordViewModel @Inject constructor(private val repository: AccountRepository) : ViewModel() {
    private val _state = MutableLiveData(State.IDLE)
    val state: LiveData<State> = _state

    fun changePassword(currentPassword: String, newPassword: String) {
        // Set on the calling thread before the coroutine starts, so an observer sees LOADING
        // before any result arrives.
        _state.value = State.LOADING
        viewModelScope.launch {
            // The repository's Result is folded into a state: only a WrongPasswordException
            // becomes WRONG_PASSWORD, and every other failure becomes FAILED.
            _state.value = repository.changePassword(currentPassword, newPassword).fold(
                onSuccess = { State.CHANGED },
                onFailure = { if (it is WrongPasswordException) State.WRONG_PASSWORD else State.FAILED },
            )
        }
    }

    enum class State { IDLE, LOADING, CHANGED, WRONG_PASSWORD, FAILED }
}
