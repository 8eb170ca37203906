package com.telvinor.android.di

import com.telvinor.android.analytics.AnalyticsTrackingManager
import com.telvinor.android.analytics.TrackingManager
import com.telvinor.android.repositories.config.language.LanguageRepository
import com.telvinor.android.repositories.config.language.LanguageRepositoryImpl
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/** The app's language setting and its analytics tracker. */
@Module
@InstallIn(SingletonComponent::class)
interface LanguageAndTrackingModule {
    @Binds
    fun languageRepository(repository: LanguageRepositoryImpl): LanguageRepository

    @Binds
    fun trackingManager(trackingManager: AnalyticsTrackingManager): TrackingManager
}
