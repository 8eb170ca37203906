/*
 * Provides the data layer's CostPerClickRemoteDataSource, holding the BFF's CostPerClickService.
 */
package com.telvinor.android.bff.cpc.datasource

import com.telvinor.android.bff.cpc.service.CostPerClickService
import com.telvinor.android.data.cpc.datasource.CostPerClickRemoteDataSource
import javax.inject.Inject

class CostPerClickRemoteDataSourceImpl @Inject constructor(private val service: CostPerClickService) : CostPerClickRemoteDataSource
