package com.renvalio.authorization.ui.activity

/** How the sign-in activity ends for its caller. */
enum class AuthResult { SUCCESS, CANCELLED }
