/*
 * The app's kotlinx.serialization settings for server JSON: unknown keys are skipped and an absent
 * key reads as null, so models keep working when the server adds or leaves out fields.
 */
package serialization

import kotlinx.serialization.json.Json

class KotlinJson(
    val json: Json = Json {
        ignoreUnknownKeys = true
        explicitNulls = false
        coerceInputValues = true
    },
)
