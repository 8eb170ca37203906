/*
 * Body of the update call, carrying just the requested exclusion state.
 */
package com.privomex.exclusions.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ApiExclusionsRequest(val state: ApiSelfExclusionState)
