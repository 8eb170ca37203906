/*
 * Hilt entry point whose inject methods fill the @Inject members of five order-flow types; it is
 * fetched with EntryPoints.get on the application, and fields stay unset until inject runs.
 */
package com.telvinor.android.di

import com.telvinor.android.activity.MenuCardActivity
import com.telvinor.android.activity.content.RestaurantListSearchFragment
import com.telvinor.android.activity.content.menu.search.MenucardSearchFragment
import com.telvinor.android.activity.content.allowance.webview.TakeawayPayWebViewActivity
import com.telvinor.android.activity.dialog.countryselect.CountrySelectDialog
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/** Injects the order-flow parts that are not Hilt entry points themselves. */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface OrderFlowComponent {
    /**
     * Each overload fills members of that type and its supertypes only, not those a subclass adds.
     */
    fun inject(dialog: CountrySelectDialog)

    fun inject(activity: TakeawayPayWebViewActivity)

    fun inject(fragment: RestaurantListSearchFragment)

    fun inject(fragment: MenucardSearchFragment)

    fun inject(activity: MenuCardActivity)
}
