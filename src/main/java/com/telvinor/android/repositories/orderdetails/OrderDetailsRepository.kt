/*
 * Fetches one order's details by order and tenant. The caller passes a CachePolicy and gets back a
 * RequestResponse holding a status code and an optional body.
 */
package com.telvinor.android.repositories.orderdetails

import com.telvinor.android.commonkotlin.cachepolicy.CachePolicy
import com.telvinor.android.repositories.orderdetails.datasource.OrderDetailsRequestParameters
import com.telvinor.android.repositories.orderdetails.model.OrderDetails
import com.telvinor.android.repositories.service.RequestResponse

interface OrderDetailsRepository {
    suspend fun get(args: OrderDetailsRequestParameters, policy: CachePolicy): RequestResponse<OrderDetails>
}
