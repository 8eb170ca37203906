package com.renvalio.di.modules

import javax.inject.Qualifier

/** The Retrofit of the auth servers' services: the base client with the anonymous-auth interceptor. */
@Qualifier
annotation class AuthRetrofit
