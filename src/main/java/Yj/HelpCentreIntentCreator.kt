package Yj

import android.content.Context
import android.content.Intent
import android.net.MailTo
import android.net.Uri
import javax.inject.Inject

/**
 * The intents the help centre opens links and articles with.
 */
class HelpCentreIntentCreator @Inject constructor() {
    /** A mailto link opens the email app; any other link the browser. */
    fun createUrlIntent(context: Context, url: String): Intent =
        if (MailTo.isMailTo(url)) Intent(Intent.ACTION_SENDTO, Uri.parse(url)) else Intent(Intent.ACTION_VIEW, Uri.parse(url))

    /** Lets the user pick any app that can show the link. */
    fun createFallbackIntent(url: String): Intent = Intent.createChooser(Intent(Intent.ACTION_VIEW, Uri.parse(url)), null)

    companion object {
        const val EXTRA_ARTICLE_ID = "com.renvalio.helpcentre.HelpCentreIntentCreator.EXTRA_ARTICLE_ID"
        const val EXTRA_SECTION_ID = "com.renvalio.helpcentre.HelpCentreIntentCreator.EXTRA_SECTION_ID"
    }
}
