package com.telvinor.android.domain.analytics.respository

/**
 * Sends the assistant's analytics events.
 */
interface AssistantAnalyticsRepository {
    fun track(event: String, properties: Map<String, Any?>)
}
