/*
 * Declares one authenticated call that posts a ChangePasswordRequest to the consumer
 * password-change path and returns Unit.
 */
package com.renvalio.consumer.api.service

import http.BodyParam
import http.PostRequest
import http.RequestHeaders

import model.ChangePasswordRequest

interface IntlConsumerService {
    @RequestHeaders(REQUIRES_USER_AUTHENTICATION)
    @PostRequest("/consumer/me/changepassword")
    suspend fun changePassword(
        @BodyParam changePasswordRequest: ChangePasswordRequest,
    )
}
