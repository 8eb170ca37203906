package Mg

import Ng.ConnectResult
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renvalio.authorization.data.AuthenticationRepository
import com.renvalio.authorization.ui.activity.AuthResult
import com.renvalio.utilities.livedata.LiveEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import gg.AuthRequests
import kotlinx.coroutines.launch
import sh.SocialAuth
import javax.inject.Inject

/**
 * The sign-in activity's shared model: sends sign-ins to the authentication server and hands the
 * results, the answered challenges and the social sign-ins to the screens; a successful sign-in
 * ends the activity with SUCCESS.
 */
@HiltViewModel
class AuthViewModel @Inject constructor(private val repository: AuthenticationRepository) : ViewModel() {
    private val _connectResultData = LiveEvent<ConnectResult>()
    val connectResultData: LiveData<ConnectResult> = _connectResultData
    private val _loginChallengeEventData = LiveEvent<String>()
    /** The answer to the last challenge, set by the challenge screen. */
    val loginChallengeEventData: LiveData<String> = _loginChallengeEventData
    private val _socialLoginData = LiveEvent<SocialAuth.Event>()
    val socialLoginData: LiveData<SocialAuth.Event> = _socialLoginData
    private val _activityResultData = MutableLiveData<AuthResult>()
    val activityResultData: LiveData<AuthResult> = _activityResultData

    fun onLogin(request: AuthRequests.Login) {
        viewModelScope.launch {
            val result = repository.login(request)
            _connectResultData.value = result
            if (result == ConnectResult.Success) sendActivityResultEvent(AuthResult.SUCCESS)
        }
    }

    fun onChallengeAnswered(answer: String) {
        _loginChallengeEventData.value = answer
    }

    fun onSocialLogin(event: SocialAuth.Event) {
        _socialLoginData.value = event
    }

    fun sendActivityResultEvent(result: AuthResult) {
        _activityResultData.value = result
    }
}
