package authlogging

/** Logs the auth-state provider's changes. */
class AuthStateProviderLogger
