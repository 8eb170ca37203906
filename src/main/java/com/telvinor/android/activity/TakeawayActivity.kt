package com.telvinor.android.activity

import android.view.WindowInsets
import androidx.appcompat.app.AppCompatActivity
import com.telvinor.android.activity.sidebar.Sidebar

/** Base of the app's screens that carry the sidebar. */
abstract class TakeawayActivity<T> : AppCompatActivity() {
    val sidebar: Sidebar by lazy { Sidebar(this) }

    /** The user picked another country; [reload] says the screen must show that country's content. */
    abstract fun onCountryChanged(reload: Boolean)

    /** Hands the window's insets to [listener] each time they are applied to the screen. */
    fun setWindowInsetListener(listener: (WindowInsets) -> Unit) =
        window.decorView.setOnApplyWindowInsetsListener { view, insets -> listener(insets); view.onApplyWindowInsets(insets) }
}
