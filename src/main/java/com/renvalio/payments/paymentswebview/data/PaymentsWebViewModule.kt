package com.renvalio.payments.paymentswebview.data

import android.app.Application
import appconfig.CountryCode
import com.renvalio.app.prefs.RenvaLioPreferences
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import java.util.Locale
import javax.inject.Singleton

/** What the payment web view needs from the app until the app's own configuration provides it. */
@Module
@InstallIn(SingletonComponent::class)
object PaymentsWebViewModule {
    @Provides
    @Singleton
    fun provideRenvaLioPreferences(application: Application): RenvaLioPreferences = RenvaLioPreferences.init(application)

    /** The device's country, when the app serves it. */
    @Provides
    fun provideCountryCode(): CountryCode =
        CountryCode.values().firstOrNull { it.name == Locale.getDefault().country.replace("GB", "UK") } ?: CountryCode.UK
}
