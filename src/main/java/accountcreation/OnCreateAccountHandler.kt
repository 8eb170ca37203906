package accountcreation

import com.renvalio.authorization.data.AuthenticationRepository

/** What follows a new account: it signs in through the authentication client. */
class OnCreateAccountHandler(val authenticationRepository: AuthenticationRepository)
