package com.privomex.pie.utils

/** A button's label and what it does. */
data class ActionButton(val text: String, val action: () -> Unit)
