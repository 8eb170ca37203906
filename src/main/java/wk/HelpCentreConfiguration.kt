package wk

import java.util.Locale
import javax.inject.Inject

/**
 * Where the help centre's services are and which country and language they serve. The host comes
 * from the system property standin.server.url where it is set (tests, the start command).
 */
class HelpCentreConfiguration @Inject constructor() {
    val baseUrl: String = System.getProperty("standin.server.url") ?: "http://localhost/"
    val tenant: String get() = Locale.getDefault().country.lowercase().ifEmpty { "uk" }
    val language: String get() = Locale.getDefault().language.ifEmpty { "en" }
}
