/*
 * After a country change, drops the saved token and records the current country as the tenant.
 */
package com.renvalio.di.bootstrapping.initializers

import appconfig.CountryCode
import android.content.SharedPreferences
import com.renvalio.di.bootstrapping.Initializer

/** After a country switch, drops the token of the old tenant. */
class CountrySwitchTokenExchangeAndTenantCheckerInitializer(private val countryCode: CountryCode, private val authPreferences: SharedPreferences) : Initializer {
    override fun initialize() {
        // A missing tenant defaults to the current country, so nothing changes on a first run; a
        // saved "GB" in any other country clears the token.
        if (authPreferences.getString("tenant", countryCode.name) != countryCode.name) {
            authPreferences.edit().remove("token").putString("tenant", countryCode.name).apply()
        }
    }
}
