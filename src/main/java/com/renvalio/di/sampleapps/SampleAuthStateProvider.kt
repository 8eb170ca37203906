/*
 * Stands in for authentication in sample apps; each answer comes from a replaceable override
 * lambda, with a logged-out fallback when it returns null.
 */
package com.renvalio.di.sampleapps

import auth.AuthState
import auth.AuthStateProvider

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

object SampleAuthStateProvider : AuthStateProvider {

    override val authState: AuthState
        get() = authStateFlow.value

    /**
     * With no override, each read builds a fresh logged-out flow, so authState stays LoggedOut and
     * later emissions reach no earlier collector.
     */
    override val authStateFlow: StateFlow<AuthState>
        get() = overrideAuthStateFlow.invoke() ?: MutableStateFlow(AuthState.LoggedOut)

    var overrideAuthToken: () -> String? = { null }
    var overrideIsUserLoggedIn: () -> Boolean? = { null }
    var overrideAuthStateFlow: () -> MutableStateFlow<AuthState>? = { null }

    override suspend fun getAuthToken(): String = overrideAuthToken.invoke() ?: "NOOP"
    /**
     * An override wins; otherwise the result is true only for a LoggedIn flow value.
     */
    override fun isUserLoggedIn(): Boolean = overrideIsUserLoggedIn.invoke() ?: (authStateFlow.value is AuthState.LoggedIn)
    override fun initialise() {}
    override suspend fun sync(): Unit {
        return Unit
    }
}
