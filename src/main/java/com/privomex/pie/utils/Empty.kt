/*
 * Gives String's companion a helper that returns an empty string.
 */
package com.privomex.pie.utils

fun String.Companion.empty() = ""
