package com.telvinor.android.domain.user.repository

import com.telvinor.android.domain.user.model.User

interface UserRepository {
    fun isLoggedIn(): Boolean
    fun getUserFullName(): String?
    fun getUser(): User
}
