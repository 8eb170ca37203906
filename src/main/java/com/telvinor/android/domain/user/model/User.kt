package com.telvinor.android.domain.user.model

/** The signed-in user. */
data class User(val email: String)
