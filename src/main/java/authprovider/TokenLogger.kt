package authprovider

import android.util.Log

/** Where the signed-in token is logged: the device log in debug builds, nowhere in release builds. */
sealed interface TokenLogger {
    fun log(token: String)
}

data object DebugTokenLogger : TokenLogger {
    override fun log(token: String) {
        Log.d("AuthToken", token)
    }
}

data object ReleaseTokenLogger : TokenLogger {
    override fun log(token: String) {}
}
