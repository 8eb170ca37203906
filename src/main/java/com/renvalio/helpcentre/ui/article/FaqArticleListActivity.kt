/*
 * Shows the FAQ article list layout, first letting RedirectHelper handle the launch itself.
 */
package com.renvalio.helpcentre.ui.article

import com.telvinor.android.R
import dagger.hilt.android.AndroidEntryPoint
import redirect.RedirectHelper
import android.os.Bundle
import androidx.activity.enableEdgeToEdge

@AndroidEntryPoint(BaseActivity::class)
class FaqArticleListActivity : Hilt_FaqArticleListActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // When the check handles the launch itself, only the base creation runs.
        if (RedirectHelper.intercept(this) { super.onCreate(null) }) return

        // Edge-to-edge is enabled before base creation; the layout is set after it.
        enableEdgeToEdge()
        // The saved state reaches the base only here; the redirect path passes null.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_faq_article_list)
    }
}
