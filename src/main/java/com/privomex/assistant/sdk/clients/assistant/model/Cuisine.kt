/*
 * Serializable value pairing a cuisine title with a private identifier; both fields are compared,
 * hashed and printed, so cuisines that share a title but not an id are unequal.
 */
package com.privomex.assistant.sdk.clients.assistant.model

import kotlinx.serialization.Serializable

@Serializable
class Cuisine(
    val title: String,
    private val id: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is Cuisine) {
            return false
        }

        if (title != other.title) {
            return false
        }
        if (id != other.id) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = result * 31 + id.hashCode()
        return result
    }

    /**
     * The private id still appears in this text.
     */
    override fun toString(): String =
        "Cuisine(" +
            "title=$title, " +
            "id=$id)"
}
