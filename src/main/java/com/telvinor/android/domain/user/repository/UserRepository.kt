package com.telvinor.android.domain.user.repository

interface UserRepository {
    fun isLoggedIn(): Boolean
    fun getUserFullName(): String?
}
