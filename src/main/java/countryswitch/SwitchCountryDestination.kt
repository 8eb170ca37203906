package countryswitch

import appconfig.CountryCode
import java.io.Serializable

/** The country-switch screen as a destination; its [Args] travel under "EXTRA_ARGS". */
object SwitchCountryDestination {
    data class Args(val currentCountry: CountryCode) : Serializable
}
