/*
 * Serializable list of fulfilment times where only times must be present in the payload.
 */
package com.renvalio.checkout.api.model.response

import kotlinx.serialization.Serializable

/**
 * A missing asapAvailable field reads as false, and missing issues read as an empty list.
 */
@Serializable
internal data class FulfilmentTimesResponse(
    val times: List<TimeFulfilment>,
    val asapAvailable: Boolean = false,
    val issues: List<Issue> = emptyList()
)
