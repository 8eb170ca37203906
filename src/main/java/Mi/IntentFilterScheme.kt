package Mi

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/** The scheme of the app's own links (its package name), e.g. for a sign-in link back into the app. */
class IntentFilterScheme @Inject constructor(@ApplicationContext context: Context) {
    val scheme: String = context.packageName
}
