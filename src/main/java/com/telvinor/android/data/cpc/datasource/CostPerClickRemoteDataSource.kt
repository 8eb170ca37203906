package com.telvinor.android.data.cpc.datasource

/** Cost-per-click tracking over the BFF; nothing in the app calls it yet, so it has no members yet. */
interface CostPerClickRemoteDataSource
