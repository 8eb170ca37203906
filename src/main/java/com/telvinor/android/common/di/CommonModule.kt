/*
 * Provides the TextProvider that Dagger injects: a fixed English map with no way to load
 * translations, where a key with no entry comes back unchanged.
 */
package com.telvinor.android.common.di

import com.telvinor.android.common.T
import com.telvinor.android.common.TextProvider
import dagger.Module
import dagger.Provides

@Module
abstract class CommonModule {
    companion object {
        /** The English texts; a key without one comes back as the key itself. */
        private val texts = mapOf(
            T.foodtracker.popup.contact_us to "Contact us",
            T.foodtracker.popup.mail_fail to "No email app found. Please write to \$email.",
            T.foodtracker.popup.mail_body to "Please describe your question:",
            T.takeaway.sidebar.mail_subject_cs_and to "Customer service Android",
            T.takeaway.sidebar.mail_subject_case to "Case",
            T.takeaway.sidebar.mail_order_number to "Order number: \$order",
            T.takeaway.sidebar.email_client_selector to "Choose an email app",
            T.assistant.contact_us_email.assistant_email_subject to "Help with my order (\$platform) <number_sign>\$caseId",
        )

        /**
         * The binding is unscoped, so each injection gets a new object, but all of them read the
         * same companion map.
         */
        @Provides
        fun provideTextProvider(): TextProvider = object : TextProvider {
            // For example, T.takeaway.sidebar.mail_subject_case gives "Case", while
            // T.checkout2.payment.title gives the key itself, since its default lives only in
            // TextProviderImpl.
            override fun get(key: String): String = texts[key] ?: key
        }
    }
}
