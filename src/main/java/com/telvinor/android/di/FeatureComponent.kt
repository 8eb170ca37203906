package com.telvinor.android.di

import com.telvinor.android.activity.sidebar.DebugSettingsActivity
import com.telvinor.android.activity.sidebar.login.connectsocialaccount.ConnectSocialAccountFragment
import dagger.hilt.InstallIn
import dagger.hilt.EntryPoint
import dagger.hilt.components.SingletonComponent

/** Injects the feature screens that are not Hilt entry points themselves. */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface FeatureComponent {
    fun inject(fragment: ConnectSocialAccountFragment)

    fun inject(activity: DebugSettingsActivity)
}
