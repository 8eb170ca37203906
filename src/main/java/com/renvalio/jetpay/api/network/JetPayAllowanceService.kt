/*
 * Retrofit service that fetches the signed-in user's payment allowance. It takes no arguments, and
 * its header marks the call as needing user authentication.
 */
package com.renvalio.jetpay.api.network

import retrofit2.http.GET
import retrofit2.http.Headers
import com.renvalio.jetpay.api.network.model.JetPayAllowanceResponse
import networkannotations.JsonEndpoint

public interface JetPayAllowanceService {

    @GET("/pay/api/v1/Payments/Allowance")
    @Headers("Requires-User-Auth: true")
    @JsonEndpoint
    public suspend fun getBudgetAllowance(): JetPayAllowanceResponse

    public companion object
}
