/*
 * Asks the newsletter endpoint whether an address is subscribed, and turns any exception from the
 * call into Result.Error instead of letting it reach the caller.
 */
package com.telvinor.android.core.checkout.form.personaldetails.usecases

import com.telvinor.android.util.Result
import javax.inject.Inject
import retrofit2.http.GET
import retrofit2.http.Query

/** Whether an email address (the signed-in user's when empty) is subscribed to the newsletter. */
class GetNewsletterSubscription @Inject constructor(private val service: NewsletterService) {
    suspend fun execute(email: String): Result<NewsletterSubscription> = try {
        Result.Success(service.getSubscription(email))
    } catch (e: Exception) {
        Result.Error(e)
    }
}

data class NewsletterSubscription(val subscribed: Boolean)

interface NewsletterService {
    /**
     * The path is relative to the Retrofit base URL, and the email is sent URL-encoded as the
     * email query parameter.
     */
    @GET("newsletter/subscription")
    suspend fun getSubscription(@Query("email") email: String): NewsletterSubscription
}
