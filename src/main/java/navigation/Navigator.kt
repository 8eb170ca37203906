/*
 * Starts activities for destinations. navigate logs the destination first, then asks the registry
 * set by withTransformers for an intent. navigateToArticle builds the help-centre article intent
 * directly.
 */
package navigation

import Yj.HelpCentreIntentCreator
import android.content.Context
import android.content.Intent
import args.ArticleArgs
import com.renvalio.helpcentre.ui.article.ArticleViewerActivity
import javax.inject.Inject
import navlogging.NavigationLogger
import transformers.TransformerRegistry

/** Opens the screen for a destination, through the transformer registered for its type. */
open class Navigator @Inject constructor() {
    private var navigationLogger: NavigationLogger? = null
    /**
     * Stays null unless withTransformers is called; until then navigate throws
     * IllegalStateException for every destination.
     */
    private var transformers: TransformerRegistry? = null

    /**
     * The injected constructor leaves the logger null, so navigate then logs nothing.
     */
    constructor(navigationLogger: NavigationLogger) : this() {
        this.navigationLogger = navigationLogger
    }

    fun withTransformers(registry: TransformerRegistry): Navigator = apply { transformers = registry }

    fun navigate(context: Context, destination: Any) {
        navigationLogger?.log(destination)
        val intent = transformers?.intentFor(context, destination)
            ?: error("No screen registered for ${destination.javaClass.name}")
        context.startActivity(intent)
    }

    /**
     * Skips both the registry and the logger; orderId goes in under this class's own extra key.
     */
    fun navigateToArticle(context: Context, args: ArticleArgs) {
        context.startActivity(
            Intent(context, ArticleViewerActivity::class.java)
                .putExtra(HelpCentreIntentCreator.EXTRA_ARTICLE_ID, args.articleId)
                .putExtra(ORDER_ID_EXTRA, args.orderId),
        )
    }

    private companion object {
        const val ORDER_ID_EXTRA = "com.renvalio.dispatcher.help.EXTRA_ORDER_ID"
    }
}
