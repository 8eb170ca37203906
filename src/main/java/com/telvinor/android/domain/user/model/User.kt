package com.telvinor.android.domain.user.model

/** The signed-in user, and the token the user-info server knows the user by. */
data class User(val email: String, val token: String? = null) {
    val usernameOrEmail: String get() = email
}
