package com.telvinor.android.data.search.datasource

/** Dish and restaurant search over the BFF; nothing in the app calls it yet, so it has no members yet. */
interface SearchRemoteDataSource
