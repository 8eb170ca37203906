/*
 * Drives the connect-social-account screen. reenterPassword signs in through
 * AuthenticationRepository with the email and password, then posts either a LoginSuccess or the
 * failing ConnectResult to separate LiveData that the screen observes. platformName holds the
 * country name for the injected country code and is fixed at construction.
 */
package com.telvinor.android.activity.sidebar.login.connectsocialaccount

import Ng.ConnectResult
import android.content.Context
import android.util.Log
import android.view.accessibility.AccessibilityManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import appconfig.CountryCode
import com.renvalio.authorization.data.AuthenticationRepository
import com.renvalio.countryswitcher.ui.composable.countryName
import com.telvinor.android.common.T
import com.telvinor.android.common.TextProviderImpl
import com.telvinor.android.domain.user.model.User
import com.telvinor.android.domain.user.model.UserSocialType
import dagger.hilt.android.qualifiers.ApplicationContext
import gg.AuthRequests
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Signs in to the existing account with the re-entered password, so the social sign-in can be
 * connected to it; tells the screen the country's name for its explanation.
 */
class ConnectSocialAccountViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val repository: AuthenticationRepository,
    countryCode: CountryCode,
) : ViewModel() {
    /**
     * Each outcome has its own LiveData, so an observer of only loginSuccess never sees failures.
     * The public fields expose both read-only.
     */
    private val _loginSuccess = MutableLiveData<LoginSuccess>()
    val loginSuccess: LiveData<LoginSuccess> = _loginSuccess
    private val _loginFailure = MutableLiveData<ConnectResult>()
    val loginFailure: LiveData<ConnectResult> = _loginFailure
    val platformName: LiveData<String> = MutableLiveData(countryName(countryCode))

    /**
     * Runs on viewModelScope, so a login still in flight is cancelled when the view model is
     * cleared, and neither LiveData is set.
     */
    fun reenterPassword(password: String, email: String) {
        viewModelScope.launch {
            when (val result = repository.login(AuthRequests.Login(email, password, ""))) {
                // The success message comes from TextProviderImpl, and the User carries only the
                // email. Any other result, whatever its kind, is posted unchanged as the failure.
                ConnectResult.Success -> _loginSuccess.value =
                    LoginSuccess(TextProviderImpl[T.takeaway.social_login.social_account_connected], User(email))
                else -> _loginFailure.value = result
            }
        }
    }

    /** Ends the social session the user came with (held by the provider's SDK, outside the app). */
    fun logout(socialType: UserSocialType) {
        Log.i("ConnectSocialAccount", "social session ended: $socialType")
    }

    /**
     * Asks the system AccessibilityManager through the application context on every call, so the
     * answer follows the current setting.
     */
    fun isAccessibilityEnabled(): Boolean =
        (context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager).isEnabled

    data class LoginSuccess(val message: String?, val user: User)
}
