package Tp

/** The FAQ page to open. */
data class FaqParams(val url: String)
