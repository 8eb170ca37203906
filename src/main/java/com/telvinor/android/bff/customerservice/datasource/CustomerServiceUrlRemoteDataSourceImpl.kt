/*
 * Provides the data layer's CustomerServiceUrlRemoteDataSource over the BFF. It holds
 * CustomerServiceUrlService for requests and CustomerServiceUrlApiMapper for turning answers into
 * data models.
 */
package com.telvinor.android.bff.customerservice.datasource

import com.telvinor.android.bff.customerservice.mapper.CustomerServiceUrlApiMapper
import com.telvinor.android.bff.customerservice.service.CustomerServiceUrlService
import com.telvinor.android.data.customerservice.datasource.CustomerServiceUrlRemoteDataSource
import javax.inject.Inject

class CustomerServiceUrlRemoteDataSourceImpl @Inject constructor(
    private val service: CustomerServiceUrlService,
    private val mapper: CustomerServiceUrlApiMapper,
) : CustomerServiceUrlRemoteDataSource
