@file:Suppress("ClassName")

package com.telvinor.android.common

/** The keys of the app's translated texts, read through TextProviderImpl. */
object T {
    object takeaway {
        object sidebar {
            const val select_country = "takeaway.sidebar.select_country"
            const val forgot_password = "takeaway.sidebar.forgot_password"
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

    object accessibility {
        object sidebar {
            const val reset_button = "accessibility.sidebar.reset_button"
            const val reset_hint = "accessibility.sidebar.reset_hint"
        }
    }
}
