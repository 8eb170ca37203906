package com.privomex.pie2.utils

/** A tappable element's accessibility label and what a tap does. */
class ClickAction(val label: String, val onClick: () -> Unit)
