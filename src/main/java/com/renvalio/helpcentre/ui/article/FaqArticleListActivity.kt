/*
 * Shows the FAQ article list layout, first letting RedirectChecker handle the launch itself.
 */
package com.renvalio.helpcentre.ui.article

import Fs.RedirectChecker
import Yj.R
import android.os.Bundle
import androidx.activity.enableEdgeToEdge

class FaqArticleListActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // When the check handles the launch itself, only the base creation runs.
        if (RedirectChecker.redirectIfNeeded(this) { super.onCreate(null) }) return

        // Edge-to-edge is enabled before base creation; the layout is set after it.
        enableEdgeToEdge()
        // The saved state reaches the base only here; the redirect path passes null.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_faq_article_list)
    }
}
