/*
 * Shows the free-delivery unlinking screen in Compose and wires its buttons to the rest of the
 * app. Hilt supplies the country code, brand pickers, navigator and browser launcher, and onCreate
 * reads them only inside setContent, after super.onCreate has performed injection. The screen
 * receives the brand name string resource, a logo chosen from the shared brandLogos set, and text
 * colors from the device configuration. Each screen callback does one thing: it finishes the
 * activity, starts the info or FAQ web activity, opens the country's free-delivery URL in the
 * default browser, or navigates to the previous-order destination.
 */
package com.privomex.freedelivery.unlinking

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.ui.res.stringResource
import branding.BrandLogoPicker
import branding.BrandLogos
import branding.BrandNamePicker
import browser.LaunchInDefaultBrowser
import com.privomex.freedelivery.info.FreeDeliveryInfoWebActivity
import com.privomex.freedelivery.info.freeDeliveryUrl
import appconfig.CountryCode
import dagger.hilt.android.AndroidEntryPoint
import destinations.Destination
import deviceconfig.rememberDeviceConfig
import com.telvinor.android.R
import javax.inject.Inject
import navigation.Navigator
import theme.AppTheme
import unlinkingui.FreeDeliveryUnlinkingScreen

/**
 * Hilt injects the lateinit fields below during super.onCreate, and reading any of them earlier
 * throws UninitializedPropertyAccessException.
 */
@AndroidEntryPoint(ComponentActivity::class)
class FreeDeliveryUnlinkingActivity : Hilt_FreeDeliveryUnlinkingActivity() {
    @Inject
    lateinit var countryCode: CountryCode

    @Inject
    lateinit var brandNamePicker: BrandNamePicker

    @Inject
    lateinit var brandLogoPicker: BrandLogoPicker

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var launchInDefaultBrowser: LaunchInDefaultBrowser

    companion object {
        /**
         * This set is built once for all instances. BrandLogos takes its drawables by position, so
         * reordering these arguments changes which logo each position supplies to brandLogoPicker.
         * Two entries are free-delivery variants rather than the generic brand logos.
         */
        private val brandLogos = BrandLogos(
            R.drawable.free_delivery_just_eat_logo,
            R.drawable.jet_logo_menulog,
            R.drawable.free_delivery_lieferando_logo,
            R.drawable.jet_logo_thuisbezorgd,
            R.drawable.jet_logo_bistro,
            R.drawable.jet_logo_pyszne,
            R.drawable.jet_logo_takeaway,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme {
                // Every callback passes this activity as the context for navigation and browser
                // launches. Only onCloseClicked calls finish(), so the other actions open their
                // targets without ending this screen.
                rememberDeviceConfig(this@FreeDeliveryUnlinkingActivity).let { deviceConfig ->
                    FreeDeliveryUnlinkingScreen(
                        brandName = stringResource(brandNamePicker.pickBrandName()),
                        brandLogo = brandLogoPicker.pickBrandLogo(brandLogos),
                        textColorScheme = deviceConfig.textColorScheme(),
                        onCloseClicked = { finish() },
                        onInfoClicked = {
                            FreeDeliveryInfoWebActivity.startInfo(this@FreeDeliveryUnlinkingActivity)
                        },
                        onOrderClicked = {
                            launchInDefaultBrowser.launch(
                                this@FreeDeliveryUnlinkingActivity,
                                freeDeliveryUrl(countryCode),
                            )
                        },
                        onNavigatePreviousOrder = {
                            navigator.navigate(this@FreeDeliveryUnlinkingActivity, Destination.PREVIOUS_ORDER)
                        },
                        onNavigateFAQ = {
                            FreeDeliveryInfoWebActivity.startFaq(this@FreeDeliveryUnlinkingActivity)
                        },
                    )
                }
            }
        }
    }
}
