package com.telvinor.android.data.authentication.datasource

/** The user's JWT for the BFF; nothing in the app calls it yet, so it has no members yet. */
interface JwtDataSource
