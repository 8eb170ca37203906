package com.telvinor.android.local.datastore

import javax.inject.Qualifier

/** Which of the app's preference DataStores is injected. */
enum class DataStoreTarget {
    SELECTED_PAYMENT,
}

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class DataStoreQualifier(val target: DataStoreTarget)
