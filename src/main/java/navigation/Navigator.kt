package navigation

import Yj.HelpCentreIntentCreator
import android.content.Context
import android.content.Intent
import args.ArticleArgs
import com.renvalio.helpcentre.ui.article.ArticleViewerActivity
import javax.inject.Inject

/**
 * Opens the app's screens.
 */
open class Navigator @Inject constructor() {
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
