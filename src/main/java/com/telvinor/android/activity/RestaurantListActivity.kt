package com.telvinor.android.activity

import android.os.Bundle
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
}
