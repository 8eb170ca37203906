/*
 * Hosts a Compose delivery-info row inside a classic View hierarchy, driven by properties set from
 * outside. Label, value and the icon flag are Compose state, so assigning any of them recomposes
 * Content. The click listener and the two boolean flags are plain fields that are read only during
 * composition, so set them before the view composes or before a state property changes. Content
 * resolves both texts and picks one of two row composables based on hasDeliveryBenefit.
 */
package com.renvalio.menu.ui.adapter.composable

import design.Surface
import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import dimens.Dimens
import text.UiText
import text.resolve

internal class ComposeDeliveryInfo @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AbstractComposeView(context, attrs, defStyle) {

    var label by mutableStateOf<UiText>(UiText.raw(""))
    var value by mutableStateOf<UiText>(UiText.raw(""))
    var deliveryInfoClickListener: () -> Unit = {}

    var showDeliveryInfoIcon by mutableStateOf(true)
    var hasDeliveryBenefit = false
    var jetPlusExclusiveOfferVisibleFeatureEnabled: Boolean = false

    @Composable
    override fun Content() {
        val labelString = label.resolve()
        val valueString = value.resolve()

        // The whole row is skipped while the resolved label has no text, so with the default empty
        // label nothing is drawn.
        if (labelString.hasText()) {
            Surface(true) {
                if (hasDeliveryBenefit) {
                    DeliveryInfoWithBenefit(
                        valueString,
                        labelString,
                        showDeliveryInfoIcon,
                        jetPlusExclusiveOfferVisibleFeatureEnabled,
                        modifier = Modifier.padding(end = Dimens.spacing.gap),
                        onItemClicked = deliveryInfoClickListener,
                    )
                } else {
                    DeliveryInfo(
                        value = valueString,
                        contentDescription = labelString,
                        showDeliveryInfoIcon = showDeliveryInfoIcon,
                        onItemClicked = deliveryInfoClickListener
                    )
                }
            }
        }
    }
}
