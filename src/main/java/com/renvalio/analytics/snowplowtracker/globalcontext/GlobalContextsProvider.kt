/*
 * Collects the global contexts in the fixed order platform, user, consent; only the user context
 * receives the session id, which defaults to null.
 */
package com.renvalio.analytics.snowplowtracker.globalcontext

import C9.SchemaSource

class GlobalContextsProvider(
    private val platformProvider: GlobalContextPlatformProvider,
    private val userProvider: GlobalContextUserProvider,
    private val consentProvider: GlobalContextConsentProvider,
) {

    fun get(snowplowSessionId: String? = null): List<SchemaSource> = listOf(
        platformProvider.get(),
        userProvider.get(snowplowSessionId),
        consentProvider.get()
    )
}
