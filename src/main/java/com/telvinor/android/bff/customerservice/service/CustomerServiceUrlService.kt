package com.telvinor.android.bff.customerservice.service

/** The BFF's customer-service URL (Retrofit); no endpoint is called yet. */
interface CustomerServiceUrlService
