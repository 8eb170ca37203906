package com.telvinor.android.bff.appdeprecation.service

/** The BFF's app-deprecation check (Retrofit); no endpoint is called yet. */
interface AppDeprecationService
