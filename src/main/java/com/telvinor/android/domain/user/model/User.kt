package com.telvinor.android.domain.user.model

/** The signed-in user, or a logged-out one; [token] authorises the user's requests. */
data class User(val email: String, val isLoggedIn: Boolean = true, val token: String? = null) {
    val usernameOrEmail: String get() = email
}
