/*
 * Random strings drawn from 36 characters, a to z and 0 to 9; a length of zero or less gives an
 * empty string.
 */
package com.telvinor.android.common

object RandomStringGenerator {
    private val chars = ('a'..'z') + ('0'..'9')

    fun generateRandomString(length: Int): String = (1..length).map { chars.random() }.joinToString("")
}
