package feedback

import android.util.Log
import android.view.View
import feedbacktype.FeedbackType

/** Gives [type] as haptic feedback on [view]; [label] says who asked, for the log. */
fun performFeedback(view: View, type: FeedbackType, label: String) {
    if (!view.performHapticFeedback(type.constant)) Log.d("Feedback", "no haptics for $label")
}
