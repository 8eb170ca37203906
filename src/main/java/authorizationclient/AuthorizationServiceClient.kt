package authorizationclient

import com.renvalio.authorization.api.authorize.service.AuthorizationService

/** The client of the authorization server's service (AuthorizationApiModule). */
class AuthorizationServiceClient(val service: AuthorizationService)
