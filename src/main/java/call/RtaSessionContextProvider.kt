/*
 * Builds the realtime session's context: an OkHttp client whose read timeout of zero disables the
 * limit, and a Json that picks subtypes by their "type" field and ignores unknown keys.
 */
package call

import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import session.RtaSessionContext
import java.util.concurrent.TimeUnit

object RtaSessionContextProvider {
    fun create() = RtaSessionContext(
        client = OkHttpClient.Builder().readTimeout(0, TimeUnit.MILLISECONDS).build(),
        json = Json { classDiscriminator = "type"; ignoreUnknownKeys = true; encodeDefaults = true },
    )
}
