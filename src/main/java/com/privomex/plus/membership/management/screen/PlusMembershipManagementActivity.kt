/*
 * Shows the Plus membership management screen in Compose, wrapped in AppTheme. When the user
 * closes it, the activity asks the injected Navigator to go to the ON_CLOSE destination and then
 * finishes itself.
 */
package com.privomex.plus.membership.management.screen

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import com.privomex.plus.membership.management.screen.composable.PlusMembershipManagementScreen
import dagger.hilt.android.AndroidEntryPoint
import destinations.Destination
import javax.inject.Inject
import navigation.Navigator
import theme.AppTheme

@AndroidEntryPoint(BasePlusMembershipManagementActivity::class)
class PlusMembershipManagementActivity : Hilt_PlusMembershipManagementActivity() {

    @Inject
    lateinit var navigator: Navigator

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme(true) {
                PlusMembershipManagementScreen(
                    onCloseClicked = {
                        navigator.navigate(this@PlusMembershipManagementActivity, Destination.ON_CLOSE)
                        finish()
                    },
                )
            }
        }
    }
}
