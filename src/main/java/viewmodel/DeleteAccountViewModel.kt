/*
 * Drives the delete-account screen. deleteAccount marks the state as deleting and logs the
 * confirmation, then calls the repository in viewModelScope. From the returned Result it resets or
 * fails the state and posts one navigation event. The screen observes uiStateData for its state
 * and uiEvent for where to go.
 */
package viewmodel

import analytics.AnalyticsEvents
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renvalio.account.data.AccountRepository
import com.renvalio.authorization.ui.common.DeleteAccountState
import com.renvalio.authorization.ui.fragments.deleteaccount.DeleteAccountNavigationEvent
import com.renvalio.utilities.livedata.SingleLiveEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import javax.inject.Inject

/** Deletes the account on the accounts server and tells the screen where to go next. */
@HiltViewModel
class DeleteAccountViewModel @Inject constructor(private val repository: AccountRepository) : ViewModel() {
    private val _uiEvent = MutableLiveData<SingleLiveEvent<DeleteAccountNavigationEvent>>()
    val uiEvent: LiveData<SingleLiveEvent<DeleteAccountNavigationEvent>> = _uiEvent
    private val _uiStateData = MutableLiveData(DeleteAccountState())
    val uiStateData: LiveData<DeleteAccountState> = _uiStateData

    fun logEvent(event: AnalyticsEvents) {
        Log.i("DeleteAccount", event.name)
    }

    fun deleteAccount() {
        // Set before the coroutine starts, so the screen shows the deleting state at once.
        _uiStateData.value = DeleteAccountState(isDeleting = true)
        logEvent(AnalyticsEvents.DeleteAccountConfirmed)
        viewModelScope.launch {
            repository.deleteAccount()
                .onSuccess {
                    // On success the deleting flag is cleared before NavigateToConfirmation is
                    // posted, and a new event instance is created each time.
                    _uiStateData.value = DeleteAccountState()
                    _uiEvent.value = SingleLiveEvent(DeleteAccountNavigationEvent.NavigateToConfirmation())
                }
                .onFailure {
                    // On failure hasFailed is left set and the screen is sent Dismissed.
                    _uiStateData.value = DeleteAccountState(hasFailed = true)
                    _uiEvent.value = SingleLiveEvent(DeleteAccountNavigationEvent.Dismissed)
                }
        }
    }
}
