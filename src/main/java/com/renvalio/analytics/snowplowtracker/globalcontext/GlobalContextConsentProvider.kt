/*
 * Builds the consent context attached to tracked events, re-reading the flag on every call so a
 * change applies from the next event onward.
 */
package com.renvalio.analytics.snowplowtracker.globalcontext

import com.privomex.analytics.model.ContextConsentV1_1_0

class GlobalContextConsentProvider(
    private val isDataConsentFeatureEnabled: () -> Boolean,
) {
    fun get(): ContextConsentV1_1_0 {
        // An enabled flag reports four consent levels; a disabled one yields only [AUTOMATIC].
        return if (isDataConsentFeatureEnabled()) {
            ContextConsentV1_1_0(
                listOf(
                    ContextConsentV1_1_0.Status.ESSENTIAL,
                    ContextConsentV1_1_0.Status.FUNCTIONAL,
                    ContextConsentV1_1_0.Status.ANALYTICAL,
                    ContextConsentV1_1_0.Status.PERSONALISED
                )
            )
        } else {
            ContextConsentV1_1_0(listOf(ContextConsentV1_1_0.Status.AUTOMATIC))
        }
    }
}
