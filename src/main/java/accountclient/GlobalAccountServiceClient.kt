package accountclient

import accountcreation.OnCreateAccountHandler
import appconfig.CountryCode
import com.renvalio.authorization.api.accounts.service.global.GlobalAuthenticatedAccountService
import com.renvalio.authorization.api.accounts.service.global.GlobalUnauthenticatedAccountService
import coroutines.CoroutineDispatchers
import errormapping.AccountErrorMapper
import errormapping.AuthErrorMapper
import errormapping.ErrorMapper
import retry.AccountRetryPolicy

/** The accounts server's client: both account services with the retry policy and error mappers it uses. */
class GlobalAccountServiceClient(
    val unauthenticatedAccountService: GlobalUnauthenticatedAccountService,
    val authenticatedAccountService: GlobalAuthenticatedAccountService,
    val countryCode: CountryCode,
    val onCreateAccountHandler: OnCreateAccountHandler,
    val retryPolicy: AccountRetryPolicy,
    val dispatchers: CoroutineDispatchers,
    val accountErrorMapper: AccountErrorMapper,
    val authErrorMapper: AuthErrorMapper,
    val errorMapper: ErrorMapper,
)
