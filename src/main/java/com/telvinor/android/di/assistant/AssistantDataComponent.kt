package com.telvinor.android.di.assistant

import com.telvinor.android.bff.di.BffComponent
import com.telvinor.android.di.base.BaseComponent
import com.telvinor.android.di.outer.BffOuterDependencies
import com.telvinor.android.di.outer.OuterDependencies
import com.telvinor.android.domain.analytics.respository.CommonAnalyticsRepository
import com.telvinor.android.domain.experiments.repository.ExperimentRepository
import com.telvinor.android.local.di.LocalComponent

/**
 * The assistant's data graph: its own repositories over the BFF and local stores, the rest from the
 * app. Dagger's output for it is committed (DaggerAssistantDataComponent), so it carries no @Component.
 */
interface AssistantDataComponent : AssistantDataDependencies {
    fun provideCommonAnalyticsRepository(): CommonAnalyticsRepository
    fun provideExperimentRepository(): ExperimentRepository

    interface Factory {
        fun create(
            baseComponent: BaseComponent,
            outerDependencies: OuterDependencies,
            bffOuterDependencies: BffOuterDependencies,
            bffComponent: BffComponent,
            localComponent: LocalComponent,
        ): AssistantDataComponent
    }
}
