/*
 * Serializable value pairing a deal description with a private offer type; like the other model
 * classes, both fields are compared, hashed and printed.
 */
package com.privomex.assistant.sdk.clients.assistant.model

import kotlinx.serialization.Serializable

@Serializable
class Deal(
    val description: String,
    private val offerType: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is Deal) {
            return false
        }

        if (description != other.description) {
            return false
        }
        if (offerType != other.offerType) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = description.hashCode()
        result = result * 31 + offerType.hashCode()
        return result
    }

    override fun toString(): String =
        "Deal(" +
            "description=$description, " +
            "offerType=$offerType)"

    /**
     * The empty getter always returns the one EMPTY instance built here, so callers share a single
     * object instead of constructing a new blank deal each time.
     */
    companion object {
        /**
         * Predefined constants
         */

        private val EMPTY = Deal("", "")
        private val STAMP_CARD = Deal("STAMP_CARD", "STAMP_CARD")

        @JvmStatic
        val empty: Deal
            get() = EMPTY
    }
}
