/*
 * Keeps the sign-in state in a StateFlow that starts as LoggedOut. initialise reads the account
 * store's token on the calling thread, and sync reads it on the IO dispatcher. A token present
 * becomes LoggedIn with that token, and each read passes it to the token logger. authState,
 * isUserLoggedIn and getAuthToken all read the flow's current value.
 */
package authprovider

import accounts.AccountStore
import auth.AuthState
import auth.AuthStateProvider
import authlogging.AuthStateProviderLogger
import authlogging.AuthorizationLogger
import authorizationclient.AuthorizationServiceClient
import authtracking.AuthApiTracker
import com.renvalio.authorization.api.featureflags.PreemptiveRefreshTokenFeature
import connectivity.ConnectivityChecker
import coroutines.CoroutineDispatchers
import crashlogging.CrashLogger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import logout.LogoutRepository
import scope.ApplicationScope
import time.TimeProvider
import tokenparsing.ParseTokenForUserDetailsUseCase

/** The signed-in state of a real run: the token saved in the account store (AuthorizationModule). */
class DefaultAuthStateProvider(
    private val accountStore: AccountStore,
    logoutRepository: LogoutRepository,
    connectivityChecker: ConnectivityChecker,
    authorizationServiceClient: AuthorizationServiceClient,
    timeProvider: TimeProvider,
    authApiTracker: AuthApiTracker,
    private val dispatchers: CoroutineDispatchers,
    preemptiveRefreshTokenFeature: PreemptiveRefreshTokenFeature,
    authStateProviderLogger: AuthStateProviderLogger,
    scope: ApplicationScope,
    crashLogger: CrashLogger,
    private val tokenLogger: TokenLogger,
    parseTokenForUserDetailsUseCase: ParseTokenForUserDetailsUseCase,
    authorizationLogger: AuthorizationLogger,
) : AuthStateProvider {
    /**
     * Until initialise or sync runs, isUserLoggedIn is false and getAuthToken returns an empty
     * string.
     */
    private val state = MutableStateFlow<AuthState>(AuthState.LoggedOut)

    override val authState: AuthState get() = state.value

    override val authStateFlow: StateFlow<AuthState> = state

    /**
     * Reads the current state without suspending and returns an empty string when the user is
     * logged out.
     */
    override suspend fun getAuthToken(): String = (state.value as? AuthState.LoggedIn)?.token.orEmpty()

    override fun isUserLoggedIn(): Boolean = state.value is AuthState.LoggedIn

    override fun initialise() {
        state.value = savedState()
    }

    override suspend fun sync() {
        // The store is read on the IO dispatcher, then the value is set back on the caller's
        // context. Collectors of authStateFlow see it only if it differs from the current state.
        state.value = withContext(dispatchers.io) { savedState() }
    }

    private fun savedState(): AuthState =
        accountStore.token?.let { tokenLogger.log(it); AuthState.LoggedIn(it) } ?: AuthState.LoggedOut
}
