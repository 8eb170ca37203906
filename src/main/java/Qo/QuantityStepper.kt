// The design system's quantity stepper: minus (or remove at 1), the count, plus up to maxValue.
package Qo

import displaymodels.QuantityRestrictionState
import Uo.StepperSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback

@Composable
fun QuantityStepper(
    stepperSize: StepperSize,
    counter: Int,
    quantityRestrictionState: QuantityRestrictionState,
    removeAvailable: Boolean,
    loading: Boolean,
    useHaptics: Boolean,
    onCounterIncrease: (Int) -> Unit,
    onCounterDecrease: (Int) -> Unit,
    onRemovedListener: () -> Unit,
    maxValue: Int,
) {
    val haptics = LocalHapticFeedback.current
    // Haptic feedback runs just before each button's callback, and only when useHaptics is set.
    val feedback = { if (useHaptics) haptics.performHapticFeedback(HapticFeedbackType.TextHandleMove) }
    Row(Modifier.height(stepperSize.height), verticalAlignment = Alignment.CenterVertically) {
        // At a count of 1 or less, and only when removal is allowed, the minus button turns into
        // Remove and calls onRemovedListener instead of decreasing.
        val remove = removeAvailable && counter <= 1
        // Enabled when not loading and either removal applies or the count can drop; e.g. counter
        // 1 without removeAvailable disables it, so this button never takes the count below 1.
        TextButton(
            enabled = !loading && (remove || counter > 1),
            onClick = { feedback(); if (remove) onRemovedListener() else onCounterDecrease(counter - 1) },
        ) { Text(if (remove) "Remove" else "−") }
        if (loading) CircularProgressIndicator() else Text(counter.toString())
        // Plus needs no loading, a count under maxValue and an AVAILABLE restriction state; both
        // callbacks receive the proposed new count, not a step.
        TextButton(
            enabled = !loading && counter < maxValue && quantityRestrictionState == QuantityRestrictionState.AVAILABLE,
            onClick = { feedback(); onCounterIncrease(counter + 1) },
        ) { Text("+") }
    }
}
