/*
 * Tells Hilt to hand out ConfigRepositoryImpl wherever ConfigRepository is injected in the
 * singleton component.
 */
package com.telvinor.android.di

import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.repositories.config.ConfigRepositoryImpl
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/** The app's configuration: country and language. */
@Module
@InstallIn(SingletonComponent::class)
interface ConfigModule {
    @Binds
    fun configRepository(repository: ConfigRepositoryImpl): ConfigRepository
}
