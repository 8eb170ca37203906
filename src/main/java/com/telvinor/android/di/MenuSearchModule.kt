package com.telvinor.android.di

import android.content.Context
import com.telvinor.android.Dataset
import com.telvinor.android.domain.country.model.Country
import com.telvinor.android.domain.servertime.repository.ServerTimeRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import java.util.Date

/** The application as the app's Dataset, and the time the menu screens take as the server's. */
@Module
@InstallIn(SingletonComponent::class)
object MenuSearchModule {
    @Provides
    fun dataset(@ApplicationContext context: Context): Dataset = context as Dataset

    @Provides
    fun serverTimeRepository(): ServerTimeRepository = object : ServerTimeRepository {
        override suspend fun getServerTime(country: Country) = Date()
    }
}
