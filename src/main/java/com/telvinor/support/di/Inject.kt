package com.telvinor.support.di

import com.telvinor.android.di.assistant.HasAssistantDataDependencies
import com.telvinor.support.assistant.AssistantActivity

/**
 * Injects the assistant from its component, built once from the Application's data graph.
 */
internal fun AssistantActivity.inject() {
    val dependencies = (application as HasAssistantDataDependencies).assistantDataDependencies()
    AssistantComponent.getInstance(dependencies).inject(this)
}
