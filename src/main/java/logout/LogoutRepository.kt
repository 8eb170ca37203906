package logout

/** Signs the user out. */
class LogoutRepository
