/*
 * Lists the exclusion states that the exclusions API sends and accepts, each encoded under its
 * camel-case JSON name through SerialName.
 */
package com.privomex.exclusions.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ApiSelfExclusionState {
    @SerialName("inclusionRequested")
    InclusionRequested,
    @SerialName("temporaryExclusion")
    TemporaryExclusion,
    @SerialName("permanentExclusion")
    PermanentExclusion,
    @SerialName("exclusionPeriodExpired")
    ExclusionPeriodExpired
}
