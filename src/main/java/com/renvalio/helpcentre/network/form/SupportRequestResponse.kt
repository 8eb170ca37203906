// The ticket created for a support request (Gson).
package com.renvalio.helpcentre.network.form

data class SupportRequestResponse(
    val ticketId: String,
)
