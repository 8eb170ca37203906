/*
 * Declares the app-wide dependency graph as accessor functions for shared services such as
 * theming, configuration, accounts, navigation, feature flags, the OkHttp cache, country, money
 * formatting, recent searches and locale. AppInitializer reaches it through getComponent to start
 * the bootstrapper.
 */
package com.renvalio.di

import accounts.AccountStore

import appconfig.AppConfiguration
import appconfig.CountryCode

import com.renvalio.authorization.api.accounts.service.global.GlobalAuthenticatedAccountService
import com.renvalio.authorization.api.accounts.service.global.GlobalUnauthenticatedAccountService
import com.renvalio.authorization.api.authentication.AuthenticationService
import com.renvalio.di.bootstrapping.Bootstrapper

import features.FeatureManagement

import locale.AppLocaleProvider

import money.MoneyFormatter

import navigation.Navigator

import okhttp3.Cache

import search.RecentSearchManager

import theme.ThemeManager

/**
 * Single top level application component.
 */
interface AppComponent {

    fun themeManager(): ThemeManager

    fun appConfiguration(): AppConfiguration

    fun bootStrapper(): Bootstrapper

    fun accountStore(): AccountStore

    fun navigator(): Navigator

    fun featureManagement(): FeatureManagement

    fun okHttpCache(): Cache

    fun countryCode(): CountryCode

    fun moneyFormatter(): MoneyFormatter

    fun recentSearchManager(): RecentSearchManager

    fun appLocaleProvider(): AppLocaleProvider

    fun globalAuthenticatedAccountService(): GlobalAuthenticatedAccountService

    fun globalUnauthenticatedAccountService(): GlobalUnauthenticatedAccountService

    fun authenticationService(): AuthenticationService

    /**
     * Groups the analytics and UI-test flags that AppInitializer.initialize also takes as separate
     * arguments.
     */
    data class Config(
        val enableAnalytics: Boolean,
        val isRunningUiTest: Boolean
    )
}
