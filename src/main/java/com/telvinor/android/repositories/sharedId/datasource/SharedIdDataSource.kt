package com.telvinor.android.repositories.sharedId.datasource

/** The shared-id source the splash screen's repository is built on; nothing in the build reads it yet. */
class SharedIdDataSource
