package com.telvinor.android.domain.userinfo

import com.telvinor.android.domain.country.model.Country

/** Who asks the user-info server, with which credentials, in which country. */
data class UserInfoParameters(val usernameOrEmail: String, val token: String, val country: Country)
