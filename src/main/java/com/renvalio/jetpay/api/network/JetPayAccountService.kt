/*
 * Retrofit service that fetches, for the tenant path segment, whether the signed-in consumer's
 * account has takeaway pay linked. The call is a suspend function and needs user authentication.
 */
package com.renvalio.jetpay.api.network

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import com.renvalio.jetpay.api.network.model.JetPayAccountResponse
import networkannotations.JsonEndpoint

public interface JetPayAccountService {

    @GET("/consumers/{tenant}/me/takeawaypay")
    @Headers("Requires-User-Auth: true")
    @JsonEndpoint
    public suspend fun getJetPayAccount(
        @Path("tenant") tenant: String
    ): JetPayAccountResponse

    public companion object
}
