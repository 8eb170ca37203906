/*
 * Declares one authenticated call that posts a ChangePasswordRequest to the consumer
 * password-change path and returns Unit.
 */
package com.renvalio.consumer.api.service

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

import model.ChangePasswordRequest

interface IntlConsumerService {
    @Headers(REQUIRES_USER_AUTHENTICATION)
    @POST("/consumer/me/changepassword")
    suspend fun changePassword(
        @Body changePasswordRequest: ChangePasswordRequest,
    )
}
