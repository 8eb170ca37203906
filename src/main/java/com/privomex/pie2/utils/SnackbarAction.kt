package com.privomex.pie2.utils

/** A snackbar button: its [label] and what a tap does. */
data class SnackbarAction(val label: String, val onClick: () -> Unit)
