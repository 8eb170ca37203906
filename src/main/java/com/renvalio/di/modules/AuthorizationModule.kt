/*
 * Selects which AuthStateProvider the app uses, based on AppComponentConfig. A sample app gets
 * SampleAuthStateProvider, and a UI-test run that is not an integration test gets a stub from
 * StubProvider. Every other run builds DefaultAuthStateProvider from the account store, logout
 * repository, connectivity checker, authorization client, tracker, loggers, scope and
 * token-parsing use case. The build config decides only which token logger the default provider
 * receives.
 */
package com.renvalio.di.modules

import authtracking.AuthApiTracker
import usecases.ParseTokenForUserDetailsUseCase
import authstate.AuthStateProvider
import connectivity.ConnectivityChecker
import authlogging.AuthStateProviderLogger
import authlogging.AuthorizationLogger
import appscope.ApplicationScope
import crashlogging.CrashLogger
import com.renvalio.authorization.api.featureflags.PreemptiveRefreshTokenFeature
import com.renvalio.di.StubProvider
import com.renvalio.di.config.AppComponentConfig
import com.renvalio.di.config.JetBuildConfig
import com.renvalio.di.sampleapps.SampleAuthStateProvider
import dispatchers.CoroutineDispatchers
import authprovider.DebugTokenLogger
import authprovider.DefaultAuthStateProvider
import authprovider.ReleaseTokenLogger
import authorizationclient.AuthorizationServiceClient
import time.TimeProvider
import logout.LogoutRepository
import accounts.AccountStore

object AuthorizationModule {

    fun providesGlobalAuthStateProvider(
        accountStore: AccountStore,
        logoutRepository: LogoutRepository,
        connectivityChecker: ConnectivityChecker,
        authorizationServiceClient: AuthorizationServiceClient,
        authApiTracker: AuthApiTracker,
        coroutineDispatchers: CoroutineDispatchers,
        authStateProviderLogger: AuthStateProviderLogger,
        preemptiveRefreshTokenFeature: PreemptiveRefreshTokenFeature,
        jetBuildConfig: JetBuildConfig,
        scope: ApplicationScope,
        crashLogger: CrashLogger,
        appComponentConfig: AppComponentConfig,
        timeProvider: TimeProvider,
        parseTokenForUserDetailsUseCase: ParseTokenForUserDetailsUseCase,
        authorizationLogger: AuthorizationLogger,
    ): AuthStateProvider {
        // Branches are tested in order, so isSampleApp wins even during UI tests. For example,
        // isSampleApp=false, isRunningUiTest=true and isRunningIntegrationTests=true skip both
        // special cases and produce DefaultAuthStateProvider.
        return when {
            appComponentConfig.isSampleApp -> SampleAuthStateProvider
            // In the default branch, timeProvider is passed fourth although it is declared late in
            // this function's parameters. The constructor order, not the parameter order here,
            // decides placement. The token logger is DebugTokenLogger when isDebug is true and
            // ReleaseTokenLogger otherwise.
            appComponentConfig.isRunningUiTest && !appComponentConfig.isRunningIntegrationTests -> StubProvider.authStateProvider()
            else -> DefaultAuthStateProvider(
                accountStore,
                logoutRepository,
                connectivityChecker,
                authorizationServiceClient,
                timeProvider,
                authApiTracker,
                coroutineDispatchers,
                preemptiveRefreshTokenFeature,
                authStateProviderLogger,
                scope,
                crashLogger,
                if (jetBuildConfig.isDebug) DebugTokenLogger else ReleaseTokenLogger,
                parseTokenForUserDetailsUseCase,
                authorizationLogger,
            )
        }
    }
}
