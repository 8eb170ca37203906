package com.telvinor.android.core.checkout.form.usecase

import android.content.Context
import com.telvinor.android.util.Result
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/** Whether the user ticked the newsletter opt-in at checkout (kept on the device). */
class GetNewsletterOptInState @Inject constructor(@ApplicationContext private val context: Context) {
    fun execute(): Result<Boolean> =
        Result.Success(context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getBoolean(KEY, false))

    companion object {
        const val PREFERENCES = "checkout_form"
        const val KEY = "newsletter_opt_in"
    }
}
