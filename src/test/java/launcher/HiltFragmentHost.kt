package launcher

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * What the start command hosts the app's Hilt (@AndroidEntryPoint) fragments in: the program has no
 * host activity of its own for them. It hands them the running app's activity component and view-model
 * factories, as an @AndroidEntryPoint activity of the app would (an @AndroidEntryPoint activity in the
 * tests is not in the app's component); the fragments bring their own toolbars. Not part of the app:
 * the start command registers it with the device's package manager.
 */
class HiltFragmentHost : AppCompatActivity(), GeneratedComponentManager<Any> {
    private val components by lazy { ActivityComponentManager(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(com.telvinor.android.R.style.Theme_App_NoActionBar)
        super.onCreate(savedInstanceState)
    }

    override fun generatedComponent(): Any = components.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
}
