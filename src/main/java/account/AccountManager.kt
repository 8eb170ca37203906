package account

/** The signed-in account: the app's AccountStore. */
typealias AccountManager = accounts.AccountStore
