package com.renvalio.di.bootstrapping.initializers

import android.content.SharedPreferences
import com.renvalio.di.bootstrapping.Initializer

/** Clears the cached membership so it is loaded fresh. */
class PlusMembershipInitializer(private val commonSharedPreferences: SharedPreferences) : Initializer {
    override fun initialize() {
        commonSharedPreferences.edit().remove("plus_membership_cache").apply()
    }
}
