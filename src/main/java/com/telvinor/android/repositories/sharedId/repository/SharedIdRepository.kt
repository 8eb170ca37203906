package com.telvinor.android.repositories.sharedId.repository

import com.telvinor.android.repositories.sharedId.datasource.SharedIdDataSource

/** The splash screen's shared-id repository over [SharedIdDataSource]; nothing in the build reads it yet. */
class SharedIdRepository(private val sharedIdDataSource: SharedIdDataSource)
