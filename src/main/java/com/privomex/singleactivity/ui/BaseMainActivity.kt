package com.privomex.singleactivity.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.app.AppCompatActivity
import com.renvalio.analytics.branchio.BranchIoInitialiser
import host.ReadyStateOwner

/**
 * Base of the single activity: holds the first frame (and so the splash screen) until the
 * ReadyStateOwner is ready, and starts Branch's session for launch and new intents.
 */
abstract class BaseMainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val owner = this as? ReadyStateOwner ?: return
        val content = findViewById<View>(android.R.id.content)
        content.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                val ready = owner.isReady().value
                if (ready) content.viewTreeObserver.removeOnPreDrawListener(this)
                return ready
            }
        })
    }

    override fun onStart() {
        super.onStart()
        (this as? BranchIoInitialiser)?.initialiseBranchSession(this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        (this as? BranchIoInitialiser)?.reInitialiseBranchSession(this, intent)
    }
}
