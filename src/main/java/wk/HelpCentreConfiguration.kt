package wk

import appconfig.AppConfiguration
import com.telvinor.android.repositories.config.ConfigRepository
import javax.inject.Inject

/**
 * Where the help centre's services are (the app's server, from AppConfiguration) and which country
 * and language they serve: the app's country and language, as the app's other tenant calls take them.
 */
class HelpCentreConfiguration @Inject constructor(private val configRepository: ConfigRepository, appConfiguration: AppConfiguration) {
    val baseUrl: String = appConfiguration.defaultUrl
    val tenant: String get() = configRepository.getCountry().isoCode.lowercase()
    val language: String get() = configRepository.getLanguage().iso
}
