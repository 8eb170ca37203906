/*
 * Creates the clients that talk to the accounts, authentication and authorization APIs. Each
 * Retrofit service comes from an injected Retrofit via newBuilder(), which keeps that instance's
 * settings and replaces only the base URL taken from AppConfiguration.endpoints. The authenticated
 * account service uses the unqualified Retrofit, while all other services use the one qualified
 * with @AuthRetrofit. The global account client then combines both account services with a new
 * retry policy and new error mappers each time it is built.
 */
package com.renvalio.di.modules

import appconfig.AppConfiguration
import appconfig.CountryCode
import retrofit2.Retrofit
import com.google.gson.Gson
import com.renvalio.authorization.api.accounts.service.global.GlobalAuthenticatedAccountService
import com.renvalio.authorization.api.accounts.service.global.GlobalUnauthenticatedAccountService
import com.renvalio.authorization.api.authentication.AuthenticationService
import com.renvalio.authorization.api.authorize.service.AuthorizationService
import coroutines.CoroutineDispatchers
import accountcreation.OnCreateAccountHandler
import accountclient.GlobalAccountServiceClient
import errormapping.AccountErrorMapper
import errormapping.AuthErrorMapper
import errormapping.ErrorMapper
import retry.AccountRetryPolicy
import com.renvalio.authorization.data.AuthenticationRepository
import authentication.UnavailableAuthenticationService
import crashlogging.CrashLogger

/**
 * a module that provides the objects used to interact with the
 * accounts (AuthorizationService)..
 */
internal object AuthorizationApiModule {

    /**
     * Arguments are positional, so their order must match the GlobalAccountServiceClient
     * constructor.
     */
    internal fun provideGlobalAccountServiceClient(
        unauthenticatedAccountService: GlobalUnauthenticatedAccountService,
        authenticatedAccountService: GlobalAuthenticatedAccountService,
        countryCode: CountryCode,
        onCreateAccountHandler: OnCreateAccountHandler,
        coroutineDispatchers: CoroutineDispatchers,
        crashLogger: CrashLogger,
        gson: Gson,
    ): GlobalAccountServiceClient {
        // Every call builds a new AccountRetryPolicy and three new error mappers that share the
        // same crashLogger and gson, so no mapper or retry state is shared between clients.
        return GlobalAccountServiceClient(
            unauthenticatedAccountService,
            authenticatedAccountService,
            countryCode,
            onCreateAccountHandler,
            AccountRetryPolicy(),
            coroutineDispatchers,
            AccountErrorMapper(crashLogger, gson),
            AuthErrorMapper(crashLogger, gson),
            ErrorMapper(crashLogger, gson),
        )
    }

    internal fun provideGlobalAuthenticatedAccountService(
        appConfiguration: AppConfiguration,
        retrofit: Retrofit,
    ): GlobalAuthenticatedAccountService {
        // newBuilder() leaves the injected Retrofit untouched. Retrofit's baseUrl(String) throws
        // IllegalArgumentException if accountsBaseUrl cannot be parsed as an HTTP URL.
        return retrofit.newBuilder()
            .baseUrl(appConfiguration.endpoints.accountsBaseUrl)
            .build()
            .create(GlobalAuthenticatedAccountService::class.java)
    }

    internal fun provideGlobalUnauthenticatedAccountService(
        appConfiguration: AppConfiguration,
        @AuthRetrofit retrofit: Retrofit,
    ): GlobalUnauthenticatedAccountService {
        // Uses the same accountsBaseUrl as the authenticated service but a different Retrofit, the
        // @AuthRetrofit one, so the two services differ only in the client settings they inherit.
        return retrofit.newBuilder()
            .baseUrl(appConfiguration.endpoints.accountsBaseUrl)
            .build()
            .create(GlobalUnauthenticatedAccountService::class.java)
    }

    internal fun providesOnCreateAccountHandler(
        authenticationRepository: AuthenticationRepository,
    ): OnCreateAccountHandler {
        // The handler gets only the authentication client, and it reaches the account client
        // through providesOnCreateAccountHandler's result.
        return OnCreateAccountHandler(authenticationRepository)
    }

    /**
     * A blank authenticationBaseUrl, for example "" or "  ", returns
     * UnavailableAuthenticationService instead of building Retrofit. This avoids the
     * IllegalArgumentException that baseUrl would throw for an empty URL.
     */
    fun providesAuthenticationClient(
        @AuthRetrofit retrofit: Retrofit,
        appConfiguration: AppConfiguration,
    ): AuthenticationService =
        if (appConfiguration.endpoints.authenticationBaseUrl.isNotBlank()) {
            retrofit.newBuilder()
                .baseUrl(appConfiguration.endpoints.authenticationBaseUrl)
                .build()
                .create(AuthenticationService::class.java)
        } else {
            // Callers receive the same object in every such configuration, so the result type
            // stays AuthenticationService even when no endpoint is configured.
            UnavailableAuthenticationService
        }

    /**
     * No blank check is made here, so authorizationBaseUrl must parse as a URL or Retrofit's
     * baseUrl throws when this provider runs.
     */
    fun providesAuthorizationService(
        @AuthRetrofit retrofit: Retrofit,
        appConfiguration: AppConfiguration,
    ): AuthorizationService {
        return retrofit.newBuilder()
            .baseUrl(appConfiguration.endpoints.authorizationBaseUrl)
            .build()
            .create(AuthorizationService::class.java)
    }
}
