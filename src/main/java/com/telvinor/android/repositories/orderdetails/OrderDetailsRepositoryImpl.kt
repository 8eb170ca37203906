/*
 * Serves order details from a local cache and falls back to the remote source according to the
 * cache policy. get looks up the local entry first, and fetch calls the remote source and stores
 * any successful body. Answers taken from the cache are wrapped with status 304.
 */
package com.telvinor.android.repositories.orderdetails

import com.telvinor.android.commonkotlin.cachepolicy.CachePolicy
import com.telvinor.android.repositories.orderdetails.datasource.OrderDetailsLocalDataSource
import com.telvinor.android.repositories.orderdetails.datasource.OrderDetailsRemoteDataSource
import com.telvinor.android.repositories.orderdetails.datasource.OrderDetailsRequestParameters
import com.telvinor.android.repositories.orderdetails.model.OrderDetails
import com.telvinor.android.repositories.service.RequestResponse

import javax.inject.Inject

class OrderDetailsRepositoryImpl @Inject constructor(
    private val remoteDataSource: OrderDetailsRemoteDataSource,
    private val localDataSource: OrderDetailsLocalDataSource
) : OrderDetailsRepository {

    override suspend fun get(args: OrderDetailsRequestParameters, policy: CachePolicy): RequestResponse<OrderDetails> {

        val orderDetails = localDataSource.get(args)
        // A cache miss always goes to the remote source, whatever the policy.
        if (orderDetails == null) { return fetch(args, policy) }

        return when (policy.type) {
            CachePolicy.Type.REFRESH, CachePolicy.Type.NEVER -> fetch(args, policy)
            // CLEAR removes the entry and answers with the value remove returns, cast to
            // OrderDetails.
            CachePolicy.Type.CLEAR -> generateResponse(localDataSource.remove(args) as OrderDetails)
            else -> generateResponse(orderDetails)
        }
    }

    // 304: the body is served from the local cache
    private fun generateResponse(orderDetails: OrderDetails) = RequestResponse<OrderDetails>(
        304,
        orderDetails
    )

    private suspend fun fetch(arguments: OrderDetailsRequestParameters, policy: CachePolicy): RequestResponse<OrderDetails> {
        val result = remoteDataSource.request(arguments)
        val response = result.successBody
        // A null successBody leaves the cache untouched, and NEVER fetches without writing the
        // result back.
        if (response != null && policy.type != CachePolicy.Type.NEVER) {
            localDataSource.set(arguments, response)
        }
        return result
    }
}
