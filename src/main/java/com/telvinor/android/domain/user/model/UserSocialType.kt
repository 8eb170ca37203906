package com.telvinor.android.domain.user.model

/** The social accounts a user can sign in with. */
enum class UserSocialType { GOOGLE, FACEBOOK }
