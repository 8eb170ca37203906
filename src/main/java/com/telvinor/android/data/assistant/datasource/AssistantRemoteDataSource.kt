/*
 * Fetches support assistant content for one order, keyed by country and language ISO codes, order
 * identifiers and the user's name and email.
 */
package com.telvinor.android.data.assistant.datasource

import com.telvinor.android.data.assistant.model.AssistantDataModel

interface AssistantRemoteDataSource {
    suspend fun getAssistantContent(
        countryIso: String,
        languageIso: String,
        orderIdentifier: String,
        orderReference: String,
        userFullName: String,
        userEmail: String,
    ): AssistantDataModel
}
