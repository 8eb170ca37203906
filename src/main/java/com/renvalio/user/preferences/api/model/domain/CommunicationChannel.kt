/*
 * Enumerates delivery channels, each carrying one lowercase string as both its serialized name and
 * its value.
 */
package com.renvalio.user.preferences.api.model.domain

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class CommunicationChannel(val value: String) {
    @SerialName("email")
    EMAIL("email"),

    /**
     * The hyphenated wire name differs from the constant's own name.
     */
    @SerialName("externally-managed")
    EXTERNALLY_MANAGED("externally-managed"),

    @SerialName("push")
    PUSH("push"),

    @SerialName("sms")
    SMS("sms"),

    @SerialName("unknown")
    UNKNOWN("unknown")
}
