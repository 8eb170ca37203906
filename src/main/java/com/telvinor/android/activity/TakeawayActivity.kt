package com.telvinor.android.activity

import androidx.appcompat.app.AppCompatActivity
import com.telvinor.android.activity.sidebar.Sidebar

/** Base of the app's screens that carry the sidebar. */
abstract class TakeawayActivity<T> : AppCompatActivity() {
    val sidebar: Sidebar by lazy { Sidebar(this) }

    /** The user picked another country; [reload] says the screen must show that country's content. */
    abstract fun onCountryChanged(reload: Boolean)
}
