/*
 * Starts the app: Hilt injects it in super.onCreate, then it stores itself in the companion and
 * runs AppInitializer with this build's config. The companion resolves the order flow and feature
 * entry points for classes that have no injection of their own. The assistant data component is
 * built on the first request and then reused.
 */
package com.telvinor.android

import android.app.Application
import com.renvalio.di.AppInitializer
import com.telvinor.android.di.FeatureComponent
import com.telvinor.android.di.OrderFlowComponent
import com.telvinor.android.di.assistant.AssistantDataDependencies
import com.telvinor.android.di.assistant.HasAssistantDataDependencies
import com.telvinor.android.di.assistant.assistantDataComponent
import com.telvinor.android.domain.ordermode.repository.OrderModeAndOrderFlowRepository
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import kotlinx.coroutines.runBlocking

/** The app: runs start-up (configuration, app graph, bootstrap) before any screen, and holds the assistant's data graph and the user's order mode. */
@HiltAndroidApp(Application::class)
class TakeawayApplication : Hilt_TakeawayApplication(), HasAssistantDataDependencies, Dataset {
    private val assistantData by lazy { assistantDataComponent(this) }

    @Inject
    lateinit var orderModeRepository: OrderModeAndOrderFlowRepository

    /**
     * runBlocking holds the calling thread, main included, until the repository answers. A read
     * before onCreate has injected the repository throws.
     */
    override val orderMode: String
        get() = runBlocking { orderModeRepository.getOrderMode() }

    override fun onCreate() {
        super.onCreate()
        // This is set before AppInitializer runs, so the companion's accessors are already
        // non-null while it works.
        application = this
        AppInitializer().initialize(this, AppBuildConfig(this), enableAnalytics = true, isRunningUiTest = false)
    }

    override fun assistantDataDependencies(): AssistantDataDependencies = assistantData

    companion object {
        /** The running app (a Hilt application); set when it starts. */
        @JvmStatic
        var application: Application? = null

        /**
         * This is null until onCreate sets application; after that the entry point is looked up
         * again on each read.
         */
        val featureComponent: FeatureComponent?
            get() = application?.let { EntryPointAccessors.fromApplication(it, FeatureComponent::class.java) }

        /**
         * Like featureComponent, this gives null before start-up; JvmStatic lets Java call it on
         * the class.
         */
        @JvmStatic
        fun getOrderFlowComponent(): OrderFlowComponent? =
            application?.let { EntryPointAccessors.fromApplication(it, OrderFlowComponent::class.java) }
    }
}
