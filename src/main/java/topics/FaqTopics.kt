package topics

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.telvinor.android.R

/** The FAQ screen's fixed texts: its title and what it says when there is nothing to show. */
data class FaqTopics(val title: String, val empty: String)

@Composable
fun rememberFaqTopics(activity: Activity): FaqTopics =
    remember(activity) { FaqTopics(activity.getString(R.string.faq_title), activity.getString(R.string.faq_empty)) }
