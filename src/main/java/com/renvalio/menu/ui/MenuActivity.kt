package com.renvalio.menu.ui

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.telvinor.android.R
import dagger.hilt.android.AndroidEntryPoint

/** Hosts the menu's screens: each one goes into menu_container. */
@AndroidEntryPoint(AppCompatActivity::class)
class MenuActivity : Hilt_MenuActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.menu_container })
    }
}
