package countryswitch

import appconfig.CountryCode
import java.io.Serializable

/** What the confirm screen asks about: leaving [from] for [to]. */
data class ConfirmCountrySwitchArgs(val from: CountryCode, val to: CountryCode) : Serializable
