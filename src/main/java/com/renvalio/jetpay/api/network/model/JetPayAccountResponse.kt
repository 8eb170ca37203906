/*
 * Serializable body of the account call, which reports only whether takeaway pay is linked.
 */
package com.renvalio.jetpay.api.network.model

import kotlinx.serialization.Serializable

@Serializable
public data class JetPayAccountResponse(
    val takeawayPayLinked: Boolean,
)
