package com.renvalio.authorization.ui.common

/** What the delete-account screen shows: the request in flight, or that it failed. */
data class DeleteAccountState(val isDeleting: Boolean = false, val hasFailed: Boolean = false)
