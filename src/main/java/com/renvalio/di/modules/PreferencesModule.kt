/*
 * Supplies the app's preference stores: one encrypted store for authentication data and two plain
 * private stores. It also supplies three preference helpers, each taken from its own initialiser
 * or singleton.
 */
package com.renvalio.di.modules

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys

import takeaway.TakeawayPreferences

import com.renvalio.app.prefs.RenvaLioDebugPreferences
import com.renvalio.app.prefs.RenvaLioPreferences

class PreferencesModule {

    /**
     * Creates or reuses the AES-256 GCM master key in the Android Keystore, then opens the
     * encrypted AuthPreferences file. Keys are encrypted with deterministic AES256_SIV so lookups
     * still match, and values with AES256_GCM.
     */
    internal fun providesAuthPreferences(application: Application): SharedPreferences {
        val masterKeyAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
        return EncryptedSharedPreferences.create(
            "AuthPreferences",
            masterKeyAlias,
            application,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    internal fun providesPreferences(application: Application): SharedPreferences {
        return application.getSharedPreferences("RenvaLioSharedPreferences", Context.MODE_PRIVATE)
    }

    internal fun provideRenvaLioPreferences(application: Application): RenvaLioPreferences {
        return RenvaLioPreferences.init(application)
    }

    internal fun provideRenvaLioDebugPreferences(application: Application): RenvaLioDebugPreferences {
        return RenvaLioDebugPreferences.init(application)
    }

    internal fun providesCookiesPreferences(application: Application): SharedPreferences {
        return application.getSharedPreferences("CookiesConsentPreferences", Context.MODE_PRIVATE)
    }

    /**
     * Returns the object itself, so every caller shares one instance.
     */
    internal fun provideTakeawayPreferences(): TakeawayPreferences {
        return TakeawayPreferences
    }
}
