package com.telvinor.support.chat

/**
 * The visitor shown to the Zendesk agent.
 */
data class ZendeskVisitorInfo(val name: String, val email: String, val phoneNumber: String)
