/*
 * Implements ActionListener for articles that offer contact but not chat. The article and the
 * order id are set through the setters before an action fires. onContact packs them into extras
 * and starts HelpFormActivity with origin "article", while onChat only marks messaging as
 * unavailable in ActionsViewModel.
 */
package Xk

import Uj.ActionsViewModel
import Yj.HelpCentreIntentCreator
import android.app.Activity
import android.content.Intent
import com.renvalio.helpcentre.api.model.api.articles.ApiArticle
import com.renvalio.helpcentre.ui.form.HelpFormActivity
import helpcontent.Article
import jk.ActionListener
import wk.HelpCentreConfiguration

/**
 * Handles an article's actions where only contact is offered: contact opens the help form for the
 * article and order; messaging is not available, which the actions' state shows.
 */
class ContactOnlyActionListener(
    private val activity: Activity,
    private val intentCreator: HelpCentreIntentCreator,
    private val configuration: HelpCentreConfiguration,
    private val actionsViewModel: ActionsViewModel,
) : ActionListener {
    private var article: ApiArticle? = null
    private var orderId: String = ""

    fun setArticle(article: ApiArticle?) {
        this.article = article
    }

    fun setOrderId(orderId: String) {
        this.orderId = orderId
    }

    override fun onContact() {
        // Copies the mutable property into a local so the null checks below read one consistent
        // value; with no article set, the reason and reason id go as empty strings and the article
        // extra as null.
        val article = article
        activity.startActivity(
            Intent(activity, HelpFormActivity::class.java)
                .putExtra(HelpFormActivity.EXTRA_ORDER_ID, orderId)
                .putExtra(HelpFormActivity.EXTRA_ORIGIN, "article")
                .putExtra(HelpFormActivity.EXTRA_CONTACT_REASON, article?.title.orEmpty())
                .putExtra(HelpFormActivity.EXTRA_CONTACT_REASON_ID, article?.id.orEmpty())
                .putExtra(HelpFormActivity.EXTRA_ARTICLE, article?.let { Article(it.id, it.title) }),
        )
    }

    override fun onChat() = actionsViewModel.onMessagingUnavailable()
}
