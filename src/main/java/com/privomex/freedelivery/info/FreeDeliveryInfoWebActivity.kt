/*
 * Shows a web page whose URL is chosen from an intent extra. The companion helpers put "help" or
 * "terms-and-conditions" into the extra and start this activity. getUrl reads the extra back to
 * pick the help URL, the terms URL or the configuration's default URL. The injected country code,
 * configuration and locale manager are passed to helpUrl and termsAndConditionsUrl.
 */
package com.privomex.freedelivery.info

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import appconfig.AppConfiguration
import config.AppInfo
import appconfig.CountryCode
import locale.AppLocaleManager
import com.renvalio.webpage.WebPageActivity
import com.renvalio.webpage.WebPageViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(WebPageActivity::class)
class FreeDeliveryInfoWebActivity : Hilt_FreeDeliveryInfoWebActivity() {

    @Inject
    lateinit var countryCode: CountryCode

    @Inject
    override lateinit var appInfo: AppInfo

    @Inject
    override lateinit var appConfiguration: AppConfiguration

    @Inject
    lateinit var localeManager: AppLocaleManager

    override val viewModel: WebPageViewModel by viewModels()

    override val pageName: String = "AndroidFreeDeliveryTermsAndConditions"

    override fun getUrl(): String {
        // A missing extra gives null, and null or any other string falls to defaultUrl.
        return when (intent.getStringExtra(EXTRA_FREE_DELIVERY_DESTINATION)) {
            "help" -> helpUrl(countryCode, appConfiguration, localeManager)
            "terms-and-conditions" -> termsAndConditionsUrl(
                countryCode,
                appConfiguration,
                localeManager
            )

            else -> appConfiguration.defaultUrl
        }
    }

    companion object {
        /**
         * launch writes this key and getUrl reads it, so both must use it.
         */
        private const val EXTRA_FREE_DELIVERY_DESTINATION = "extra_free_delivery_destination"

        fun startInfo(context: Context) {
            context.launch("terms-and-conditions")
        }

        fun startFaq(context: Context) {
            context.launch("help")
        }

        private fun Context.launch(destination: String) {
            val intent = Intent(this, FreeDeliveryInfoWebActivity::class.java)
            intent.putExtra(EXTRA_FREE_DELIVERY_DESTINATION, destination)
            startActivity(intent)
        }
    }
}
