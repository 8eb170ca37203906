/*
 * Fetches the assistant content for one order from the BFF and maps it to the data layer's model.
 */
package com.telvinor.android.bff.assistant.datasource

import com.telvinor.android.bff.assistant.mapper.AssistantApiMapper
import com.telvinor.android.bff.assistant.service.AssistantContentService
import com.telvinor.android.data.assistant.datasource.AssistantRemoteDataSource
import javax.inject.Inject

/** The assistant's content from the BFF; a failed call throws, as the repository's callers expect. */
class AssistantRemoteDataSourceImpl @Inject constructor(
    private val service: AssistantContentService,
    private val mapper: AssistantApiMapper,
) : AssistantRemoteDataSource {
    /**
     * Arguments go to the service in the same order. A failed or non-2xx Retrofit suspend call
     * throws out of here unchanged.
     */
    override suspend fun getAssistantContent(
        countryIso: String, languageIso: String, orderIdentifier: String, orderReference: String, userFullName: String, userEmail: String,
    ) = mapper.mapToData(service.getAssistantContent(countryIso, languageIso, orderIdentifier, orderReference, userFullName, userEmail))
}
