/*
 * Copies personal details field by field into the Zendesk chat model, keeping name, email and
 * phone exactly as they are.
 */
package com.telvinor.android.domain.support.chat.mapper

import com.telvinor.android.domain.personaldetails.model.PersonalDetails
import com.telvinor.android.domain.support.chat.model.ZendeskPersonalDetailsDomainModel
import javax.inject.Inject

class ZendeskPersonalDetailsMapper @Inject constructor() {
    fun map(details: PersonalDetails) =
        ZendeskPersonalDetailsDomainModel(details.fullName, details.emailAddress, details.phoneNumber)
}
