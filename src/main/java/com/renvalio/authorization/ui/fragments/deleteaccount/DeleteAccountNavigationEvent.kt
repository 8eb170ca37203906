package com.renvalio.authorization.ui.fragments.deleteaccount

/** Where the delete-account screen goes after a delete request. */
sealed class DeleteAccountNavigationEvent {
    /** The account is deleted: show the confirmation. */
    class NavigateToConfirmation : DeleteAccountNavigationEvent()

    /** The request ended without deleting: drop the progress and stay. */
    object Dismissed : DeleteAccountNavigationEvent()
}
