/*
 * Loads assistant support content for one order, given its identifier and reference, for the named
 * user in a country and language.
 */
package com.telvinor.android.domain.support.assistant.repositories

import com.telvinor.android.domain.support.assistant.model.AssistantDomainModel

interface AssistantRepository {
    suspend fun getAssistantContent(
        countryIso: String,
        languageIso: String,
        orderIdentifier: String,
        orderReference: String,
        userFullName: String,
        userEmail: String,
    ): AssistantDomainModel
}
