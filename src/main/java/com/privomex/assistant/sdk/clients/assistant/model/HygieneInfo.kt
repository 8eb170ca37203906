/*
 * Serializable hygiene inspection record with rating, status and past inspections.
 */
package com.privomex.assistant.sdk.clients.assistant.model

import kotlinx.serialization.Serializable

/**
 * Absent keys decode to empty strings or an empty list.
 */
@Serializable
data class HygieneInfo(
    val imageUrl: String = "",
    val alternativeText: String = "",
    val moreInfoUrl: String = "",
    val status: String = "",
    val lastInspectionDate: String = "",
    val rating: String = "",
    val previousInspections: List<PreviousInspection> = emptyList()
)
