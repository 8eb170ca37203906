package authlogging

/** Logs the authorization calls. */
class AuthorizationLogger
