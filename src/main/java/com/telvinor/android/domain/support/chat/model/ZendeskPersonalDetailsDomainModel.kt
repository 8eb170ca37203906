/*
 * The name, email and phone handed to Zendesk chat.
 */
package com.telvinor.android.domain.support.chat.model

data class ZendeskPersonalDetailsDomainModel(
    val fullName: String,
    val emailAddress: String,
    val phoneNumber: String,
)
