package com.renvalio.menu.ui.pdpdescription

import android.app.Application
import android.content.pm.ActivityInfo
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import dagger.hilt.android.AndroidEntryPoint
import org.robolectric.Shadows.shadowOf

/** A Hilt activity for the tests to host the menu's Hilt fragments in (the app's own host is not in yet). */
@AndroidEntryPoint(FragmentActivity::class)
class HiltHostActivity : Hilt_HiltHostActivity() {
    companion object {
        fun register() {
            val app = ApplicationProvider.getApplicationContext<Application>()
            shadowOf(app.packageManager).addOrUpdateActivity(ActivityInfo().apply {
                name = HiltHostActivity::class.java.name
                packageName = app.packageName
                theme = com.telvinor.android.R.style.Theme_App
            })
        }
    }
}
