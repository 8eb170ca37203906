/*
 * Hosts a Compose stepper inside a classic Android View hierarchy. Callers set the public
 * properties from view code, and because each is backed by Compose state, any change recomposes
 * Content. Content passes the current values and callbacks into QuantityStepper, wrapped in
 * ConsumerTheme.
 */
package com.renvalio.menu.ui.widget.composable

import displaymodels.QuantityRestrictionState
import Ge.ConsumerTheme
import Qo.QuantityStepper
import Uo.StepperSize
import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView

class ComposeQuantityStepper @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AbstractComposeView(context, attrs, defStyle) {
    var stepperSize: StepperSize by mutableStateOf(StepperSize.MEDIUM)
    var counter: Int by mutableStateOf(1)
    var maxValue: Int by mutableStateOf(99)
    var removeAvailable: Boolean by mutableStateOf(false)
    var loading: Boolean by mutableStateOf(false)
    /**
     * Listeners are held in state too, so replacing one after the view is attached recomposes with
     * the new lambda. Until a caller sets them, the defaults do nothing.
     */
    var onCounterIncreaseListener: (Int, QuantityRestrictionState) -> Unit by mutableStateOf<(Int, QuantityRestrictionState) -> Unit>({ _, _ -> })
    var onCounterDecreaseListener: (Int) -> Unit by mutableStateOf<(Int) -> Unit>({ _ -> })
    var onRemoved: () -> Unit by mutableStateOf<() -> Unit>({})
    var quantityRestrictionState: QuantityRestrictionState by mutableStateOf(
        QuantityRestrictionState.AVAILABLE)
    var useHaptics: Boolean by mutableStateOf(false)

    @Composable
    override fun Content() {
        ConsumerTheme {
            QuantityStepper(
                stepperSize = stepperSize,
                counter = counter,
                quantityRestrictionState = quantityRestrictionState,
                removeAvailable = removeAvailable,
                loading = loading,
                useHaptics = useHaptics,
                onCounterIncrease = { onCounterIncreaseListener(it, quantityRestrictionState) },
                onCounterDecrease = { onCounterDecreaseListener(it) },
                onRemovedListener = { onRemoved() },
                maxValue = maxValue
            )
        }
    }
}
