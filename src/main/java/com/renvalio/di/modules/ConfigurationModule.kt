/*
 * Exposes three values already held by AppComponentConfig: its app configuration, its preferred
 * country as CountryCode, and its preferred environment. Each is returned unchanged, so no value
 * is derived or cached here.
 */
package com.renvalio.di.modules

import appconfig.AppConfiguration
import appconfig.CountryCode
import environment.Environment
import com.renvalio.di.config.AppComponentConfig

class ConfigurationModule {
    fun provideAppConfiguration(config: AppComponentConfig): AppConfiguration {
        return config.appConfiguration
    }

    fun provideCountryCode(config: AppComponentConfig): CountryCode {
        return config.countryCode
    }

    fun provideEnvironment(config: AppComponentConfig): Environment {
        return config.environment
    }
}
