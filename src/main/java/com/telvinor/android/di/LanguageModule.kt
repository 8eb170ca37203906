/*
 * Exposes LanguageRepositoryImpl under two interfaces that share the simple name
 * LanguageRepository but live in different packages.
 */
package com.telvinor.android.di

import com.telvinor.android.repositories.config.language.LanguageRepository
import com.telvinor.android.repositories.config.language.LanguageRepositoryImpl
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/** The app's language setting. */
@Module
@InstallIn(SingletonComponent::class)
interface LanguageModule {
    @Binds
    fun languageRepository(repository: LanguageRepositoryImpl): LanguageRepository

    /**
     * Fully qualified since the import names the other interface; unless the implementation is
     * scoped, each interface gets its own instance.
     */
    @Binds
    fun currentLanguageRepository(repository: LanguageRepositoryImpl): com.telvinor.android.domain.language.repository.LanguageRepository
}
