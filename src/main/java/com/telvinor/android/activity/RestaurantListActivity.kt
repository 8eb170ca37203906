package com.telvinor.android.activity

import android.content.Intent
import android.os.Bundle
import com.renvalio.menu.ui.MenuActivity
import com.telvinor.android.R

/** The restaurant list: the app's home screen, with the sidebar. */
class RestaurantListActivity : TakeawayActivity<Unit>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_restaurant_list)
        sidebar.setup()
    }

    override fun onCountryChanged(reload: Boolean) {
        if (reload) sidebar.setup()
    }

    /** Opens the menu of the restaurant the user picked. */
    fun selectRestaurant(restaurantId: String) {
        startActivity(Intent(this, MenuActivity::class.java).putExtra(EXTRA_RESTAURANT_ID, restaurantId))
    }

    companion object {
        const val EXTRA_RESTAURANT_ID = "restaurantId"
    }
}
