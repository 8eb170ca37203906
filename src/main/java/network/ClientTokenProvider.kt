// Supplies the tokens AnonymousAuthInterceptor puts on requests; null when there is none.
package network

interface ClientTokenProvider {
    /** The app's anonymous (client) token, for calls marked Requires-Bearer-Token. */
    fun clientToken(): String?

    /** The signed-in user's token, for calls marked Requires-User-Auth; null when signed out. */
    fun userToken(): String?
}
