package com.renvalio.helpcentre.ui.article

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hosts the article viewer, which reads the article and order from this screen's intent.
 */
@AndroidEntryPoint(FragmentActivity::class)
class ArticleViewerActivity : Hilt_ArticleViewerActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(android.R.id.content, ArticleViewerFragment()).commitNow()
        }
    }
}
