/*
 * Holds the login form's state in LiveData. The UI state is IDLE or LOADING; destinations and
 * errors go out through LiveEvent; credentials are published so the form can be refilled.
 * onLoginWithEmail validates the input and remembers valid credentials before emitting a Login
 * destination. repeatLastLoginAfterChallenge reuses those credentials with the challenge's answer.
 * onConnectResult puts the state back to IDLE before mapping the result.
 */
package com.renvalio.authorization.ui.fragments.login.viewmodel

import Ag.AuthEvent
import Ng.ConnectResult
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.renvalio.utilities.livedata.LiveEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import hh.InputCredentials
import hh.LoginDestination
import javax.inject.Inject

/**
 * The login form's logic: checks the typed credentials, turns sign-in results into destinations
 * or errors, and repeats the last sign-in with a challenge's answer.
 */
@HiltViewModel
class LoginViewModel @Inject constructor() : ViewModel() {
    private val _loginUiStateData = MutableLiveData(LoginUiState.IDLE)
    val loginUiStateData: LiveData<LoginUiState> = _loginUiStateData
    private val _destinationData = LiveEvent<LoginDestination>()
    val destinationData: LiveData<LoginDestination> = _destinationData
    private val _errorData = LiveEvent<LoginError>()
    val errorData: LiveData<LoginError> = _errorData
    private val _credentialsData = MutableLiveData<InputCredentials>()
    val credentialsData: LiveData<InputCredentials> = _credentialsData

    /**
     * Set only by a valid onLoginWithEmail. While it is null, repeatLastLoginAfterChallenge does
     * nothing.
     */
    private var lastCredentials: InputCredentials? = null
    /**
     * Lives as long as the ViewModel, so LOGIN_FORM_STARTED is logged at most once per ViewModel.
     */
    private var formEntryStartSent = false

    fun logEvent(event: AuthEvent) {
        Log.i("LoginViewModel", event.name)
    }

    fun sendFormEntryStartEventOnce() {
        if (formEntryStartSent) return
        formEntryStartSent = true
        logEvent(AuthEvent.LOGIN_FORM_STARTED)
    }

    fun onLoginWithEmail(username: String, password: String) {
        when {
            // A username of "  " gives EMPTY_FIELDS. A password of spaces passes, because only an
            // empty password is rejected.
            username.isBlank() || password.isEmpty() -> _errorData.value = LoginError.EMPTY_FIELDS
            !EMAIL.matches(username.trim()) -> _errorData.value = LoginError.INVALID_EMAIL
            else -> {
                lastCredentials = InputCredentials(username.trim(), password)
                // A first attempt sends an empty challenge answer. The state stays IDLE until
                // showLoading or loginInitiated is called.
                _destinationData.value = LoginDestination.Login(username.trim(), password, "")
            }
        }
    }

    /** After a challenge is answered the form is shown again: refill it and sign in again. */
    fun repeatLastLoginAfterChallenge(challengeAnswer: String) {
        val credentials = lastCredentials ?: return
        // Refills the form before resending, so the fields match the repeated attempt.
        _credentialsData.value = credentials
        _destinationData.value = LoginDestination.Login(credentials.username, credentials.password, challengeAnswer)
    }

    fun onConnectResult(result: ConnectResult) {
        // Resetting first means every result, Success included, ends the loading state.
        _loginUiStateData.value = LoginUiState.IDLE
        when (result) {
            // Success emits neither a destination nor an error here.
            ConnectResult.Success -> Unit
            ConnectResult.Cancelled -> _destinationData.value = LoginDestination.ActivityResult
            is ConnectResult.MfaRequired -> _destinationData.value = LoginDestination.Mfa(result.mfaToken, result.mfaTarget)
            is ConnectResult.ChallengeRequired -> _destinationData.value = LoginDestination.Challenge(result.challenge)
            is ConnectResult.Failure -> _errorData.value = when (result.reason) {
                ConnectResult.Reason.WRONG_CREDENTIALS -> LoginError.WRONG_CREDENTIALS
                ConnectResult.Reason.NETWORK -> LoginError.NETWORK
                ConnectResult.Reason.SERVER -> LoginError.SERVER
            }
        }
    }

    fun showLoading() {
        _loginUiStateData.value = LoginUiState.LOADING
    }

    fun loginInitiated() {
        logEvent(AuthEvent.LOGIN_CLICKED)
        showLoading()
    }

    enum class LoginUiState { IDLE, LOADING }

    enum class LoginError { EMPTY_FIELDS, INVALID_EMAIL, WRONG_CREDENTIALS, NETWORK, SERVER }

    private companion object {
        val EMAIL = Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")
    }
}
