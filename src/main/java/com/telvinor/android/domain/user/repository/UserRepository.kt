/*
 * Reads the current user, login state and full name synchronously.
 */
package com.telvinor.android.domain.user.repository

import com.telvinor.android.domain.user.model.User

interface UserRepository {
    fun getUser(): User
    fun isLoggedIn(): Boolean
    fun getUserFullName(): String?
}
