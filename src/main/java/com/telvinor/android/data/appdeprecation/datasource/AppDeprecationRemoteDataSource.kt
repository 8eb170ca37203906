package com.telvinor.android.data.appdeprecation.datasource

/** Whether this app version is deprecated, from the BFF; nothing in the app calls it yet, so it has no members yet. */
interface AppDeprecationRemoteDataSource
