package com.telvinor.support.di

import com.telvinor.android.di.assistant.AssistantDataDependencies
import com.telvinor.support.assistant.AssistantActivity
import com.telvinor.support.assistant.screen.detail.AssistantDetailViewModel
import com.telvinor.support.assistant.screen.overview.AssistantOverviewViewModel
import javax.inject.Provider

/**
 * The component builds its own modules; only AssistantDataDependencies must be passed in, through
 * the Factory.
 */
// Dagger's output for this component is committed (DaggerAssistantComponent, built from CommonModule and
// AssistantModule with AssistantDataDependencies), so it carries no @Component: kapt would generate it again.
internal interface AssistantComponent {

    val assistantOverviewViewModelProvider: Provider<AssistantOverviewViewModel>
    val assistantDetailViewModelProvider: Provider<AssistantDetailViewModel>

    fun inject(assistantActivity: AssistantActivity)

    interface Factory {
        fun create(
            assistantDataDependencies: AssistantDataDependencies,
        ): AssistantComponent
    }

    companion object {

        /**
         * Stays null until getInstance first runs. Setting it back to null makes the next call
         * build a new component.
         */
        var component: AssistantComponent? = null

        /**
         * The dependencies argument is used only on the first call. Later calls return the cached
         * component and ignore it.
         */
        fun getInstance(
            assistantDataDependencies: AssistantDataDependencies,
        ): AssistantComponent {
            if (component == null) {
                component = DaggerAssistantComponent.factory().create(
                    assistantDataDependencies = assistantDataDependencies,
                )
            }
            return component!!
        }
    }
}
