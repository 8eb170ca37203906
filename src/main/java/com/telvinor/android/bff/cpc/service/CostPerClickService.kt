package com.telvinor.android.bff.cpc.service

/** The BFF's cost-per-click tracking (Retrofit); no endpoint is called yet. */
interface CostPerClickService
