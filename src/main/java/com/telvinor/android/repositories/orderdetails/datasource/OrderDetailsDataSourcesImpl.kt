/*
 * Implements the remote and in-memory sources of order details. The remote source turns the
 * Retrofit call into a RequestResponse and maps an HTTP error to its status with a null body. The
 * local source is a concurrent map keyed by the request parameters, so equal order and tenant
 * pairs share one entry.
 */
package com.telvinor.android.repositories.orderdetails.datasource

import com.telvinor.android.repositories.orderdetails.OrderDetailsService
import com.telvinor.android.repositories.orderdetails.model.OrderDetails
import com.telvinor.android.repositories.service.RequestResponse
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import retrofit2.HttpException

/** Order details from the server; a refused request answers with its HTTP status and no body. */
class OrderDetailsRemoteDataSourceImpl @Inject constructor(private val service: OrderDetailsService) : OrderDetailsRemoteDataSource {
    override suspend fun request(args: OrderDetailsRequestParameters): RequestResponse<OrderDetails> = try {
        // A successful call is always reported as 200. Exceptions other than HttpException, such
        // as network failures, are not caught here and reach the caller.
        RequestResponse(200, service.getOrderDetails(args.tenant, args.orderId))
    } catch (e: HttpException) {
        RequestResponse(e.code(), null)
    }
}

/** The order details fetched in this run, in memory. */
class OrderDetailsLocalDataSourceImpl @Inject constructor() : OrderDetailsLocalDataSource {
    private val values = ConcurrentHashMap<OrderDetailsRequestParameters, OrderDetails>()

    override fun get(args: OrderDetailsRequestParameters): OrderDetails? = values[args]

    override fun set(args: OrderDetailsRequestParameters, value: OrderDetails) {
        values[args] = value
    }

    override fun remove(args: OrderDetailsRequestParameters): OrderDetails? = values.remove(args)
}
