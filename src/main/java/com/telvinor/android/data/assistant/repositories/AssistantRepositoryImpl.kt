/*
 * Fetches assistant content for one order from the remote data source and converts it with the
 * mapper, passing country, language, order identifiers and the user's name and email through
 * unchanged.
 */
package com.telvinor.android.data.assistant.repositories

import com.telvinor.android.data.assistant.datasource.AssistantRemoteDataSource
import com.telvinor.android.data.assistant.mapper.AssistantDataMapper
import com.telvinor.android.domain.support.assistant.repositories.AssistantRepository
import javax.inject.Inject

class AssistantRepositoryImpl @Inject constructor(
    private val remoteDataSource: AssistantRemoteDataSource,
    private val mapper: AssistantDataMapper,
) : AssistantRepository {
    /**
     * Nothing here catches, so a failing remote call throws to the caller.
     */
    override suspend fun getAssistantContent(
        countryIso: String, languageIso: String, orderIdentifier: String, orderReference: String, userFullName: String, userEmail: String,
    ) = mapper.map(remoteDataSource.getAssistantContent(countryIso, languageIso, orderIdentifier, orderReference, userFullName, userEmail))
}
