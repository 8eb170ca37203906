package Ng

import java.io.Serializable

/** What the challenge screen needs: the credentials to retry with and the server's challenge. */
data class ChallengeRequired(
    val username: String,
    val password: String,
    val source: AuthFlowType,
    val challenge: String,
) : Serializable
