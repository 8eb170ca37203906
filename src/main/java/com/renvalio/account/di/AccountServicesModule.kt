package com.renvalio.account.di

import accounts.AccountStore
import android.app.Application
import android.content.Context
import appconfig.AppConfiguration
import appconfig.AppConfigurationFactory
import appconfig.CountryCode
import com.renvalio.authorization.api.accounts.service.global.GlobalAuthenticatedAccountService
import com.renvalio.authorization.api.accounts.service.global.GlobalUnauthenticatedAccountService
import com.renvalio.authorization.api.authentication.AuthenticationService
import com.renvalio.di.AppComponent
import com.renvalio.di.getComponent
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import environment.Environment
import network.AnonymousAuthInterceptor
import network.ClientTokenProvider
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import javax.inject.Singleton

/**
 * Hilt bindings of the account screens: the country and configuration the app runs with (the
 * country the user chose, saved as preferred_country, else GB) and the accounts and
 * authentication servers' services; the signed-in user's token is kept in the AccountStore and sent
 * on the calls that ask for it.
 */
@Module
@InstallIn(SingletonComponent::class)
object AccountServicesModule {
    @Provides
    fun countryCode(@ApplicationContext context: Context): CountryCode = CountryCode.fromCode(
        context.getSharedPreferences("RenvaLioSharedPreferences", Context.MODE_PRIVATE).getString("preferred_country", null),
    ) ?: CountryCode.GB

    @Provides
    fun appConfiguration(countryCode: CountryCode): AppConfiguration =
        AppConfigurationFactory().create(isDebug = false, countryCode = countryCode, environment = Environment.PRODUCTION)

    /** The app graph's store, over the encrypted auth preferences that the app's sign-in state reads. */
    @Provides
    fun accountStore(@ApplicationContext context: Context): AccountStore =
        (context.applicationContext as Application).getComponent<AppComponent>().accountStore()

    @Provides
    @Singleton
    fun globalAuthenticatedAccountService(appConfiguration: AppConfiguration, accountStore: AccountStore): GlobalAuthenticatedAccountService {
        val tokens = object : ClientTokenProvider {
            override fun clientToken(): String? = null
            override fun userToken(): String? = accountStore.token
        }
        return service(appConfiguration.endpoints.accountsBaseUrl, OkHttpClient.Builder().addInterceptor(AnonymousAuthInterceptor(tokens)).build())
    }

    @Provides
    @Singleton
    fun authenticationService(appConfiguration: AppConfiguration): AuthenticationService =
        service(appConfiguration.endpoints.authenticationBaseUrl)

    @Provides
    @Singleton
    fun globalUnauthenticatedAccountService(appConfiguration: AppConfiguration): GlobalUnauthenticatedAccountService =
        service(appConfiguration.endpoints.accountsBaseUrl)

    private inline fun <reified T> service(baseUrl: String, client: OkHttpClient = OkHttpClient()): T =
        Retrofit.Builder().baseUrl(baseUrl).client(client).addConverterFactory(GsonConverterFactory.create()).build().create(T::class.java)
}
