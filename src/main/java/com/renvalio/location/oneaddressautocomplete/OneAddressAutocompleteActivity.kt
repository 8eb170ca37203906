/*
 * Starts the address autocomplete screen. onCreate enables edge-to-edge drawing and reads the
 * launch flags and an optional screen name from the intent once. It then hosts
 * OneAddressAutocompleteScreen in the app theme inside a full-height Surface, passing it those
 * flags and whether the current window size class is wider than Compact.
 */
package com.renvalio.location.oneaddressautocomplete

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import com.renvalio.location.oneaddressautocomplete.composable.OneAddressAutocompleteScreen
import com.renvalio.utilities.compose.WindowSizeClass
import com.renvalio.utilities.compose.currentWindowSizeClass
import dagger.hilt.android.AndroidEntryPoint
import design.DesignTokens
import theme.AppTheme

@AndroidEntryPoint(BaseOneAddressAutocompleteActivity::class)
class OneAddressAutocompleteActivity : Hilt_OneAddressAutocompleteActivity() {

    @OptIn(ExperimentalComposeUiApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        // Geolocation is requested only on a first launch. When the activity is recreated with
        // saved state, this is false even if the extra was true.
        val shouldGeoLocate =
            intent.getBooleanExtra("should_geo_locate", false) && savedInstanceState == null
        val isCollectionToggleSelected =
            intent.getBooleanExtra("is_collection_toggle_selected", false)
        val isGroupOrderOrigin = intent.getBooleanExtra("is_group_order_origin", false)
        // Null when the launcher passed no screen extra.
        val screen = intent.getStringExtra("screen")

        setContent {
            AppTheme(true) {
                // Evaluated inside the composition, so it follows the window size class on
                // recomposition; any class other than Compact yields true.
                val shouldEnableEdgeToEdge =
                    currentWindowSizeClass(this@OneAddressAutocompleteActivity) != WindowSizeClass.Compact
                Surface(
                    modifier = Modifier
                        .fillMaxHeight()
                        .semantics { testTagsAsResourceId = true }
                        .background(DesignTokens.colors.background),
                ) {
                    OneAddressAutocompleteScreen(
                        shouldEnableEdgeToEdge = shouldEnableEdgeToEdge,
                        isGroupOrderOrigin = isGroupOrderOrigin,
                        screen = screen,
                        shouldGeoLocate = shouldGeoLocate,
                        isCollectionToggleSelected = isCollectionToggleSelected,
                    )
                }
            }
        }
    }
}
