/*
 * Loads the account once when the model is created, and replaces it with the server's copy after
 * each successful save. state tracks the saving: it starts IDLE, goes to SAVING, then to SAVED or
 * FAILED. A failed initial load also sets FAILED and leaves account unset.
 */
package accountviewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renvalio.account.data.AccountRepository
import com.renvalio.authorization.api.accounts.service.global.AccountResponse
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import javax.inject.Inject

/** Loads the account from the accounts server and saves the edited email and phone number. */
@HiltViewModel
class AccountInfoViewModel @Inject constructor(private val repository: AccountRepository) : ViewModel() {
    private val _account = MutableLiveData<AccountResponse>()
    val account: LiveData<AccountResponse> = _account
    private val _state = MutableLiveData(State.IDLE)
    val state: LiveData<State> = _state

    init {
        viewModelScope.launch {
            repository.getAccount()
                .onSuccess { _account.value = it }
                .onFailure { _state.value = State.FAILED }
        }
    }

    fun save(email: String, phoneNumber: String) {
        // Set synchronously before the request so observers see SAVING at once; the outcome
        // arrives later, on viewModelScope's main dispatcher.
        _state.value = State.SAVING
        viewModelScope.launch {
            repository.updateAccount(email, phoneNumber)
                .onSuccess { _account.value = it; _state.value = State.SAVED }
                .onFailure { _state.value = State.FAILED }
        }
    }

    enum class State { IDLE, SAVING, SAVED, FAILED }
}
