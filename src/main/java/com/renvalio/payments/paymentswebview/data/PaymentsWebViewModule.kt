package com.renvalio.payments.paymentswebview.data

import android.app.Application
import com.renvalio.app.prefs.RenvaLioPreferences
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/** What the payment web view needs from the app: its settings (the country comes from AccountServicesModule). */
@Module
@InstallIn(SingletonComponent::class)
object PaymentsWebViewModule {
    @Provides
    @Singleton
    fun provideRenvaLioPreferences(application: Application): RenvaLioPreferences = RenvaLioPreferences.init(application)
}
