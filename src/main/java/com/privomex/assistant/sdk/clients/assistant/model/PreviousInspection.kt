/*
 * One earlier hygiene inspection: its date and rating.
 */
package com.privomex.assistant.sdk.clients.assistant.model

import kotlinx.serialization.Serializable

@Serializable
data class PreviousInspection(
    val inspectionDate: String = "",
    val rating: String = ""
)
