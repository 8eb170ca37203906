/*
 * Assembles a Zendesk chat setup from three sources, in the order written: the chat credentials
 * from feature toggles, the user's personal details, and the country's support email. The result
 * is always a success.
 */
package com.telvinor.android.core.support.usecase

import com.telvinor.android.commonkotlin.result.TResult
import com.telvinor.android.commonkotlin.result.getSuccessValueOrNull
import com.telvinor.android.commonkotlin.result.success
import com.telvinor.android.domain.country.repository.CountryRepository
import com.telvinor.android.domain.experiments.repository.FeatureToggleRepository
import com.telvinor.android.domain.personaldetails.usecase.GetPersonalDetails
import com.telvinor.android.domain.support.assistant.model.ZendeskConfigurationDomainModel
import com.telvinor.android.domain.support.chat.mapper.ZendeskPersonalDetailsMapper
import javax.inject.Inject

/**
 * What a Zendesk chat needs: the country's chat account, the user's details and the support
 * address to fall back to.
 */
class GetZendeskConfiguration @Inject constructor(
    private val getPersonalDetails: GetPersonalDetails,
    private val countryRepository: CountryRepository,
    private val featureToggleRepository: FeatureToggleRepository,
    private val zendeskPersonalDetailsMapper: ZendeskPersonalDetailsMapper,
) {
    /**
     * A failed personal-details lookup only leaves zendeskPersonalDetails null, but an exception
     * from the credential or country lookups is not caught and reaches the caller.
     */
    suspend fun execute(): TResult<ZendeskConfigurationDomainModel, Nothing> = success(
        ZendeskConfigurationDomainModel(
            zendeskCredentials = featureToggleRepository.zendeskChatCredentials(),
            zendeskPersonalDetails = getPersonalDetails.execute().getSuccessValueOrNull()
                ?.let(zendeskPersonalDetailsMapper::map),
            customerSupportEmailAddress = countryRepository.getCountry().customerSupportEmail,
        ),
    )
}
