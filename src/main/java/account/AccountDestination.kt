package account

/** The account screen. */
class AccountDestination
