package com.telvinor.android.common

/**
 * Gives the translated text for a key of [T].
 */
interface TextProvider {
    fun get(key: String): String
}
