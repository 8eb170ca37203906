package com.renvalio.menu.ui

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.telvinor.android.R
import com.telvinor.android.activity.RestaurantListActivity
import dagger.hilt.android.AndroidEntryPoint

/** Hosts the menu's screens: each one goes into menu_container; opened for a restaurant, its menu's landing page. */
@AndroidEntryPoint(AppCompatActivity::class)
class MenuActivity : Hilt_MenuActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.menu_container })
        intent.getStringExtra(RestaurantListActivity.EXTRA_RESTAURANT_ID)?.let { restaurantId ->
            // the menu's search and basket tray (activity-scoped) go by this restaurant's menu
            intent.putExtra("EXTRA_SEARCH_RESTAURANT_ID", restaurantId)
            if (savedInstanceState == null) {
                val landingPage = MenuLandingPageFragment().apply {
                    arguments = bundleOf(
                        "EXTRA_RESTAURANT_ID" to restaurantId,
                        "EXTRA_RESTAURANT_NAME" to intent.getStringExtra(RestaurantListActivity.EXTRA_RESTAURANT_NAME),
                    )
                }
                supportFragmentManager.beginTransaction().add(R.id.menu_container, landingPage).commit()
            }
        }
    }
}
