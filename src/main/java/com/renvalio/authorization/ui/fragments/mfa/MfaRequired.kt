package com.renvalio.authorization.ui.fragments.mfa

import java.io.Serializable

/** What the MFA screen needs: the server's MFA token and target, and the credentials typed. */
data class MfaRequired(
    val mfaToken: String,
    val mfaTarget: String,
    val mfaOrigin: MfaOrigin,
    val userName: String,
    val password: String,
) : Serializable

/** The sign-in that led to MFA. */
enum class MfaOrigin { PASSWORD }
