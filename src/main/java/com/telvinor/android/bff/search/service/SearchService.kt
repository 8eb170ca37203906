package com.telvinor.android.bff.search.service

/** The BFF's dish and restaurant search (Retrofit); no endpoint is called yet. */
interface SearchService
