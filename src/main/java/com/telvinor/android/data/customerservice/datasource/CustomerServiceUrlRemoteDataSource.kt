package com.telvinor.android.data.customerservice.datasource

/** The customer-service URL from the BFF; nothing in the app calls it yet, so it has no members yet. */
interface CustomerServiceUrlRemoteDataSource
