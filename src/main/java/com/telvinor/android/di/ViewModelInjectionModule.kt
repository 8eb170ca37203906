/*
 * Registers the app's ViewModel factory and the view models it can build. Each `@IntoMap
 * @ClassKey` binding below adds an entry to the `Map<Class<*>, Provider<ViewModel>>` that
 * ViewModelInjectionFactory receives. That factory looks up the class it is asked for and calls
 * `get()` on the matching Provider. A view model missing from this list makes the factory fail
 * with "no view model bound for …" at runtime. Binding the same key twice fails Dagger's build
 * instead.
 */
package com.telvinor.android.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.telvinor.android.activity.dialog.countryselect.CountrySelectViewModel
import com.telvinor.android.activity.sidebar.login.connectsocialaccount.ConnectSocialAccountViewModel
import com.telvinor.android.core.authentication.token.TakeawayPayOverviewViewModel
import com.telvinor.android.core.restaurants.RestaurantsSearchViewModel
import com.telvinor.android.activity.content.menu.search.MenucardSearchViewModel
import com.telvinor.android.di.factories.ViewModelInjectionFactory
import com.telvinor.android.menu.MenuViewModel
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.ClassKey
import dagger.multibindings.IntoMap

/** The view models ViewModelInjectionFactory makes, and that factory as the app's ViewModelProvider.Factory. */
@Module
@InstallIn(SingletonComponent::class)
interface ViewModelInjectionModule {
    /**
     * Any code asking Hilt for a ViewModelProvider.Factory gets ViewModelInjectionFactory, with
     * the map below already injected.
     */
    @Binds
    fun viewModelFactory(factory: ViewModelInjectionFactory): ViewModelProvider.Factory

    /**
     * Each key must be the exact class passed to the factory, since the lookup is by identity with
     * no search of supertypes. The bound class must itself be injectable in the singleton graph.
     */
    @Binds
    @IntoMap
    @ClassKey(ConnectSocialAccountViewModel::class)
    fun connectSocialAccountViewModel(viewModel: ConnectSocialAccountViewModel): ViewModel

    @Binds
    @IntoMap
    @ClassKey(CountrySelectViewModel::class)
    fun countrySelectViewModel(viewModel: CountrySelectViewModel): ViewModel

    @Binds
    @IntoMap
    @ClassKey(TakeawayPayOverviewViewModel::class)
    fun takeawayPayOverviewViewModel(viewModel: TakeawayPayOverviewViewModel): ViewModel

    @Binds
    @IntoMap
    @ClassKey(RestaurantsSearchViewModel::class)
    fun restaurantsSearchViewModel(viewModel: RestaurantsSearchViewModel): ViewModel

    @Binds
    @IntoMap
    @ClassKey(MenucardSearchViewModel::class)
    fun menucardSearchViewModel(viewModel: MenucardSearchViewModel): ViewModel

    @Binds
    @IntoMap
    @ClassKey(MenuViewModel::class)
    fun menuViewModel(viewModel: MenuViewModel): ViewModel
}
