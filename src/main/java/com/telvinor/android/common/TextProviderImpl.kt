/*
 * Resolves a text key in order: loaded translations, then built-in English defaults, then the key
 * itself, so a lookup never returns null. Payment-method texts are read by slug: loaded keys under
 * payment_methods.<slug>. are stripped of that prefix and laid over a second, shared default map.
 * load may be called repeatedly, and the latest value wins for each key.
 */
package com.telvinor.android.common

/**
 * The app's translated texts by key ([T]); payment-method texts are keyed
 * "payment_methods.<slug>.<name>". Texts not loaded fall back to the English defaults.
 */
object TextProviderImpl {
    private val texts = mutableMapOf<String, String>()

    private val defaults = mapOf(
        T.checkout.payment.takeaway_pay_allowance to "allowance",
        T.checkout.payment.exact_cash to "Exact amount",
        T.checkout.payment.cash_amount to "Pay with",
        T.checkout2.payment.title to "Payment method",
        T.checkout2.payment.title2 to "Remaining amount paid with",
        T.checkout2.pay_with.cash_amount to "Pay with \$amount",
        T.checkout2.checkout_overview.payment_service_fee_percentage_v2 to "A service fee applies",
        T.checkout2.checkout_overview.payment_cash_exact_amount to "I'll pay the exact amount",
        T.payment_methods.ideal.select_bank_on_psp to "Choose your bank later",
        T.takeaway.dialog.select_dialog to "Select",
        T.takeaway.dialog.cancel_dialog to "Cancel",
        T.takeaway.sidebar.select_country to "Select your country",
        T.takeaway.sidebar.forgot_password to "Forgot your password?",
        T.takeaway.country_popup.country_unavailable to "Is your country not listed? We don't deliver there yet.",
        T.takeaway.login_dialog.password to "Password",
        T.takeaway.login_dialog.reset_password_button to "Connect account",
        T.takeaway.create_account.missing_password to "Please enter your password",
        T.takeaway.social_login.social_existing_account_generic to
            "You already have a \$countryname account with \$email. Enter its password to sign in with \$social from now on.",
        T.takeaway.social_login.social_account_connected to "Your accounts are connected",
        T.accessibility.sidebar.reset_button to "Connect account",
        T.accessibility.sidebar.reset_hint to "Signs in with the password and connects your social account",
    )

    private val paymentMethodDefaults = mapOf(
        "feature_label" to "Choose your bank",
        "costs" to "Transaction costs: \$costs",
        "recurring_remember" to "Your details can be saved for next time",
        "error_unavailable" to "Not available right now",
    )

    /** Loads translated texts, replacing any loaded before under the same keys. */
    fun load(values: Map<String, String>) {
        texts.putAll(values)
    }

    /**
     * Before any load, get(T.checkout.payment.exact_cash) gives "Exact amount", and an unknown key
     * "a.b" gives "a.b".
     */
    operator fun get(key: String): String = texts[key] ?: defaults[key] ?: key

    /**
     * Lets callers write TextProviderImpl(key).
     */
    operator fun invoke(key: String): String = get(key)

    fun getPaymentMethodTexts(slug: String): Map<String, String> {
        // The trailing dot keeps slug "ideal" from matching keys of slug "idealx".
        val prefix = "payment_methods.$slug."
        // Loaded texts are the right operand of +, so they override the defaults: a loaded
        // payment_methods.ideal.costs replaces "Transaction costs: $costs" under the key costs.
        return paymentMethodDefaults + texts.filterKeys { it.startsWith(prefix) }.mapKeys { it.key.removePrefix(prefix) }
    }

    /**
     * A key missing from both the loaded texts and the defaults comes back unchanged.
     */
    fun getPaymentMethodText(slug: String, key: String): String = getPaymentMethodTexts(slug)[key] ?: key
}
