package com.telvinor.android.activity

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.telvinor.android.TakeawayApplication
import com.telvinor.android.activity.content.MenuCardContent
import com.telvinor.android.di.factories.ViewModelInjectionFactory
import com.telvinor.android.menu.MenuViewModel
import javax.inject.Inject

/** A restaurant's menu card: its content, with the menu search, over the menu of the restaurant it is opened for. */
class MenuCardActivity : TakeawayActivity<Unit>() {
    @Inject
    lateinit var factory: ViewModelInjectionFactory

    lateinit var content: MenuCardContent

    override fun onCreate(savedInstanceState: Bundle?) {
        TakeawayApplication.getOrderFlowComponent()?.inject(this)
        super.onCreate(savedInstanceState)
        content = supportFragmentManager.findFragmentByTag(CONTENT) as MenuCardContent?
            ?: MenuCardContent().also { supportFragmentManager.beginTransaction().add(android.R.id.content, it, CONTENT).commitNow() }
        intent.getStringExtra(EXTRA_RESTAURANT_ID)?.let { ViewModelProvider(this, factory)[MenuViewModel::class.java].loadMenu(it) }
    }

    override fun onCountryChanged(reload: Boolean) {
        if (reload) recreate()
    }

    /** The restaurant's menu carries no grocery flag: every menu card is a restaurant's. */
    fun isGroceryStore() = false

    companion object {
        const val EXTRA_RESTAURANT_ID = "restaurantId"
        private const val CONTENT = "content"
    }
}
