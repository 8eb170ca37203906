/*
 * Starts a view intent for the URL from the given context, limited to browsable activities.
 */
package browser

import android.content.Context
import android.content.Intent
import android.net.Uri
import javax.inject.Inject

/** Opens a URL in the user's browser. */
class LaunchInDefaultBrowser @Inject constructor() {
    fun launch(context: Context, url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE))
    }
}
