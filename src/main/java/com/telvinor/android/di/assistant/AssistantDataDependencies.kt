/*
 * Lists what the assistant's data graph exposes to its callers. AssistantDataComponent extends
 * this interface, so DaggerAssistantDataComponent must supply every method.
 * HasAssistantDataDependencies lets code reach an instance through the Application.
 */
package com.telvinor.android.di.assistant

import com.telvinor.android.commonkotlin.configuration.TakeawayConfiguration
import com.telvinor.android.domain.analytics.respository.AssistantAnalyticsRepository
import com.telvinor.android.domain.authentication.repositories.TokenRepository
import com.telvinor.android.domain.country.repository.CountryRepository
import com.telvinor.android.domain.experiments.repository.FeatureToggleRepository
import com.telvinor.android.domain.language.repository.LanguageRepository
import com.telvinor.android.domain.legalurls.LegalUrlsRepository
import com.telvinor.android.domain.personaldetails.repositories.PersonalDetailsRepository
import com.telvinor.android.domain.support.assistant.repositories.AssistantRepository
import com.telvinor.android.domain.support.chat.repository.ChatSessionRepository
import com.telvinor.android.domain.user.repository.UserRepository

/**
 * What the assistant's graph takes from the app's data graph.
 */
interface AssistantDataDependencies {
    /**
     * The method name differs from OuterDependencies' `provideUserRepository`, though both return
     * UserRepository.
     */
    fun provideUserFullNameRepository(): UserRepository
    fun provideLanguageRepository(): LanguageRepository
    /**
     * AssistantRepository does not come from OuterDependencies, so it must come from the assistant
     * graph's own modules.
     */
    fun provideAssistantRepository(): AssistantRepository
    fun provideCountryRepository(): CountryRepository
    fun provideLegalUrlsRepository(): LegalUrlsRepository
    fun provideFeatureToggleManager(): FeatureToggleRepository
    fun providePersonalDetailsRepository(): PersonalDetailsRepository
    /**
     * Likewise ChatSessionRepository comes from the assistant graph's own modules, not from
     * OuterDependencies.
     */
    fun provideChatSessionRepository(): ChatSessionRepository
    fun provideAssistantAnalyticsRepository(): AssistantAnalyticsRepository
    fun provideTokenRepository(): TokenRepository
    fun provideTakeawayConfiguration(): TakeawayConfiguration
}

/** Implemented by the Application, which holds the app's data graph. */
interface HasAssistantDataDependencies {
    fun assistantDataDependencies(): AssistantDataDependencies
}
