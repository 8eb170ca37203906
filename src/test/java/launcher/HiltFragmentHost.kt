package launcher

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * What the start command hosts the app's Hilt (@AndroidEntryPoint) fragments in: the program has no
 * host activity of its own for them. It hands them the running app's activity component and view-model
 * factories, as an @AndroidEntryPoint activity of the app would (an @AndroidEntryPoint activity in the
 * tests is not in the app's component). Not part of the app.
 */
class HiltFragmentHost : FragmentActivity(), GeneratedComponentManager<Any> {
    private val components by lazy { ActivityComponentManager(this) }

    override fun generatedComponent(): Any = components.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
}
