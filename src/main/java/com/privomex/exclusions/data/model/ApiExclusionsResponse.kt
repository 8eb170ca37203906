/*
 * Decodes the read call's response, taking the JSON key exclusions as apiExclusions.
 */
package com.privomex.exclusions.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiExclusionsResponse(@SerialName("exclusions") val apiExclusions: List<ApiExclusion>) {

    /**
     * Also returned alone by the update call; expiryDate is nullable.
     */
    @Serializable
    data class ApiExclusion(
        val type: String,
        val state: ApiSelfExclusionState,
        val expiryDate: String?
    )
}
