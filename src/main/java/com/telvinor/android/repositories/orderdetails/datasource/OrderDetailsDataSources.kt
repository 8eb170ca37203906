package com.telvinor.android.repositories.orderdetails.datasource

import com.telvinor.android.repositories.orderdetails.model.OrderDetails
import com.telvinor.android.repositories.service.RequestResponse

/** Which order's details: the order and the tenant it was placed in. */
data class OrderDetailsRequestParameters(val orderId: String, val tenant: String)

interface OrderDetailsRemoteDataSource {
    suspend fun request(args: OrderDetailsRequestParameters): RequestResponse<OrderDetails>
}

/** The cached order details; [remove] gives back what it evicted. */
interface OrderDetailsLocalDataSource {
    fun get(args: OrderDetailsRequestParameters): OrderDetails?
    fun set(args: OrderDetailsRequestParameters, value: OrderDetails)
    fun remove(args: OrderDetailsRequestParameters): OrderDetails?
}
