/*
 * Nested objects spell out each text key, so T.checkout.payment.exact_cash holds
 * "checkout.payment.exact_cash": every constant's value is its own dotted path. The lower-case
 * object names are why the file suppresses the ClassName warning. Every key has an English
 * default, either in TextProviderImpl's defaults or in CommonModule's texts. Each of those lookups
 * returns the key itself when it finds nothing.
 */
@file:Suppress("ClassName")

package com.telvinor.android.common

/** The keys of the app's translated texts, read through [TextProviderImpl]. */
object T {
    /**
     * Its cash_amount is a different key from checkout2.pay_with.cash_amount, and their defaults
     * differ: "Pay with" and "Pay with $amount".
     */
    object checkout {
        object payment {
            const val takeaway_pay_allowance = "checkout.payment.takeaway_pay_allowance"
            const val exact_cash = "checkout.payment.exact_cash"
            const val cash_amount = "checkout.payment.cash_amount"
        }
    }
    object checkout2 {
        object payment {
            const val title = "checkout2.payment.title"
            const val title2 = "checkout2.payment.title2"
        }
        object pay_with {
            const val cash_amount = "checkout2.pay_with.cash_amount"
        }
        object checkout_overview {
            const val payment_service_fee_percentage_v2 = "checkout2.checkout_overview.payment_service_fee_percentage_v2"
            const val payment_cash_exact_amount = "checkout2.checkout_overview.payment_cash_exact_amount"
        }
    }
    /**
     * A loaded translation of this key also appears in
     * TextProviderImpl.getPaymentMethodTexts("ideal") under select_bank_on_psp, since it starts
     * with payment_methods.ideal.; its built-in default does not.
     */
    object payment_methods {
        object ideal {
            const val select_bank_on_psp = "payment_methods.ideal.select_bank_on_psp"
        }
    }
    object takeaway {
        /**
         * The four mail and email-client keys have their defaults in CommonModule; select_country
         * and forgot_password have theirs in TextProviderImpl.
         */
        object sidebar {
            const val mail_subject_cs_and = "takeaway.sidebar.mail_subject_cs_and"
            const val mail_subject_case = "takeaway.sidebar.mail_subject_case"
            const val mail_order_number = "takeaway.sidebar.mail_order_number"
            const val email_client_selector = "takeaway.sidebar.email_client_selector"
            const val select_country = "takeaway.sidebar.select_country"
            const val forgot_password = "takeaway.sidebar.forgot_password"
        }
        object dialog {
            const val select_dialog = "takeaway.dialog.select_dialog"
            const val cancel_dialog = "takeaway.dialog.cancel_dialog"
        }
        object country_popup {
            const val country_unavailable = "takeaway.country_popup.country_unavailable"
        }
        object login_dialog {
            const val password = "takeaway.login_dialog.password"
            const val reset_password_button = "takeaway.login_dialog.reset_password_button"
        }
        object create_account {
            const val missing_password = "takeaway.create_account.missing_password"
        }
        object social_login {
            const val social_existing_account_generic = "takeaway.social_login.social_existing_account_generic"
            const val social_account_connected = "takeaway.social_login.social_account_connected"
        }
    }
    object foodtracker {
        /**
         * These defaults live in CommonModule, and the provider returns mail_fail with $email
         * still in the text.
         */
        object popup {
            const val contact_us = "foodtracker.popup.contact_us"
            const val mail_fail = "foodtracker.popup.mail_fail"
            const val mail_body = "foodtracker.popup.mail_body"
        }
    }
    object assistant {
        object contact_us_email {
            const val assistant_email_subject = "assistant.contact_us_email.assistant_email_subject"
        }
    }
    object accessibility {
        object sidebar {
            const val reset_button = "accessibility.sidebar.reset_button"
            const val reset_hint = "accessibility.sidebar.reset_hint"
        }
    }
}
