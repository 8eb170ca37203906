package feedbacktype

import android.view.HapticFeedbackConstants

/** A haptic feedback the app gives, as the platform's constant. */
enum class FeedbackType(val constant: Int) { Warning(HapticFeedbackConstants.REJECT), Soft(HapticFeedbackConstants.CLOCK_TICK) }
