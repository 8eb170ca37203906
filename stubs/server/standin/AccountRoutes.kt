// The accounts and authentication servers: one account, held in memory; the account screens read,
// change and delete it, the login screens sign in to it (with MFA when it is on, and a challenge
// after three wrong passwords); the account calls need the bearer token a sign-in gave.
package standin

import com.google.gson.JsonParser
import okhttp3.mockwebserver.MockResponse

object AccountRoutes : Routes {
    var email = "jo@example.com"
    var phoneNumber = "+44 20 7946 0000"
    var password = "current-pass"
    var deleted = false
    var mfaEnabled = false
    var failedLogins = 0
    val passwordlessLinksSent = mutableListOf<String>()
    val passwordResetsSent = mutableListOf<String>()
    val issuedTokens = mutableSetOf<String>()

    fun reset() {
        email = "jo@example.com"; phoneNumber = "+44 20 7946 0000"; password = "current-pass"; deleted = false
        mfaEnabled = false; failedLogins = 0; passwordlessLinksSent.clear(); passwordResetsSent.clear(); issuedTokens.clear()
    }

    private fun form(body: String): Map<String, String> = body.split('&').filter { '=' in it }.associate {
        val (k, v) = it.split('=', limit = 2)
        java.net.URLDecoder.decode(k, "UTF-8") to java.net.URLDecoder.decode(v, "UTF-8")
    }

    private fun login(fields: Map<String, String>): MockResponse {
        val challengeAnswer = fields["challenge_answer"].orEmpty()
        return when {
            failedLogins >= 3 && challengeAnswer.isEmpty() ->
                json(401, """{"error":"challenge_required","challenge":"captcha-$failedLogins"}""")
            deleted || fields["username"] != email || fields["password"] != password -> {
                failedLogins++
                json(400, """{"error":"invalid_grant"}""")
            }
            mfaEnabled -> json(401, """{"error":"mfa_required","mfa_token":"mfa-${email.hashCode()}","mfa_target":"${email.take(1)}***${email.substringAfter('@').let { "@$it" }}"}""")
            else -> {
                failedLogins = 0
                val token = "token-${email.hashCode()}-${issuedTokens.size}".also { issuedTokens += it }
                json(200, """{"access_token":"$token","token_type":"Bearer"}""")
            }
        }
    }

    private fun account() = json(200, """{"email":"$email","phoneNumber":"$phoneNumber"}""")
    private fun gone() = json(404, """{"errors":[{"errorCode":"AccountNotFound","description":"the account is deleted"}]}""")

    override fun answer(request: StandInRequest): MockResponse? = when {
        request.path.startsWith("/account/v1/me") && request.header("Authorization")?.removePrefix("Bearer ") !in issuedTokens ->
            json(401, """{"errors":[{"errorCode":"Unauthorized","description":"sign in first"}]}""")
        request.match("GET", "/account/v1/me") != null -> if (deleted) gone() else account()
        request.match("PUT", "/account/v1/me") != null -> if (deleted) gone() else {
            val body = JsonParser.parseString(request.body).asJsonObject
            val newEmail = body["email"]?.asString.orEmpty()
            if ('@' !in newEmail) json(400, """{"errors":[{"errorCode":"InvalidEmail","description":"email is not valid"}]}""")
            else {
                email = newEmail
                phoneNumber = body["phoneNumber"]?.asString.orEmpty()
                account()
            }
        }
        request.match("PUT", "/account/v1/me/password") != null -> if (deleted) gone() else {
            val body = JsonParser.parseString(request.body).asJsonObject
            if (body["currentPassword"]?.asString != password) {
                json(403, """{"errors":[{"errorCode":"InvalidPassword","description":"the current password is wrong"}]}""")
            } else {
                password = body["newPassword"].asString
                MockResponse().setResponseCode(204)
            }
        }
        request.match("DELETE", "/account/v1/me") != null -> if (deleted) gone() else {
            deleted = true
            MockResponse().setResponseCode(204)
        }
        request.match("POST", "/account/v1/password-reset") != null -> {
            // Answers alike whether or not the account exists; only a known one gets the email.
            val address = JsonParser.parseString(request.body).asJsonObject["email"]?.asString.orEmpty()
            if (!deleted && address == email) passwordResetsSent += address
            MockResponse().setResponseCode(202)
        }
        request.match("POST", "/connect/token") != null -> login(form(request.body))
        request.match("POST", "/passwordless/start") != null -> {
            val address = form(request.body)["email"].orEmpty()
            if (deleted || address != email) json(404, """{"error":"account_not_found"}""")
            else { passwordlessLinksSent += address; MockResponse().setResponseCode(204) }
        }
        else -> null
    }
}
