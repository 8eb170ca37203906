/*
 * Provides the data layer's AppDeprecationRemoteDataSource. Dagger builds it from the BFF's
 * AppDeprecationService, which it holds.
 */
package com.telvinor.android.bff.appdeprecation.datasource

import com.telvinor.android.bff.appdeprecation.service.AppDeprecationService
import com.telvinor.android.data.appdeprecation.datasource.AppDeprecationRemoteDataSource
import javax.inject.Inject

class AppDeprecationRemoteDataSourceImpl @Inject constructor(private val service: AppDeprecationService) : AppDeprecationRemoteDataSource
