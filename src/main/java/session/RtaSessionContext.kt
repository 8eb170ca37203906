package session

import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient

/** What every realtime call of one service shares: the HTTP client and the events' JSON format. */
class RtaSessionContext(val client: OkHttpClient, val json: Json)
