package navigation

import javax.inject.Inject

/** Navigation out of the account-info screen; the screen has no way out of its own yet. */
class AccountInfoNavigator @Inject constructor()
