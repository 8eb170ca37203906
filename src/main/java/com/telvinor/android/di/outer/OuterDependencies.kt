/*
 * Defines the contract that AppOuterDependencies implements and that
 * AssistantDataComponent.Factory takes as `outerDependencies`. Adding a method here forces
 * AppOuterDependencies to implement it before the app compiles. Most members pass through bindings
 * from the app's Hilt graph.
 */
package com.telvinor.android.di.outer

import com.telvinor.android.commonkotlin.configuration.TakeawayConfiguration
import com.telvinor.android.domain.analytics.respository.AssistantAnalyticsRepository
import com.telvinor.android.domain.analytics.respository.CommonAnalyticsRepository
import com.telvinor.android.domain.authentication.repositories.TokenRepository
import com.telvinor.android.domain.country.repository.CountryRepository
import com.telvinor.android.domain.experiments.repository.ExperimentRepository
import com.telvinor.android.domain.experiments.repository.FeatureToggleRepository
import com.telvinor.android.domain.language.repository.LanguageRepository
import com.telvinor.android.domain.legalurls.LegalUrlsRepository
import com.telvinor.android.domain.personaldetails.repositories.PersonalDetailsRepository
import com.telvinor.android.domain.user.repository.UserRepository

/** What the feature data graphs take from the app. */
interface OuterDependencies {
    fun provideUserRepository(): UserRepository
    fun provideLanguageRepository(): LanguageRepository
    fun provideCountryRepository(): CountryRepository
    fun provideLegalUrlsRepository(): LegalUrlsRepository
    fun provideFeatureToggleManager(): FeatureToggleRepository
    fun providePersonalDetailsRepository(): PersonalDetailsRepository
    /**
     * CommonAnalyticsRepository declares no members, so callers cannot call anything on it.
     */
    fun provideCommonAnalyticsRepository(): CommonAnalyticsRepository
    fun provideAssistantAnalyticsRepository(): AssistantAnalyticsRepository
    /**
     * The token is requested per country and language; a null result means none is available.
     */
    fun provideTokenRepository(): TokenRepository
    fun provideExperimentRepository(): ExperimentRepository
    fun provideTakeawayConfiguration(): TakeawayConfiguration
}
