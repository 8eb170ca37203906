package com.telvinor.android.common

/** The app's translated texts by key (T); English, the texts the app ships with. */
object TextProviderImpl {
    private val texts = mapOf(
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

    /** The text for [key]; the key itself when there is none. */
    operator fun get(key: String): String = texts[key] ?: key
}
