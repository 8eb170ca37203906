/*
 * Appends the global contexts after each event's own contexts, carrying the most recently set
 * session id.
 */
package com.renvalio.analytics.tracker

import C9.Event
import com.renvalio.analytics.snowplowtracker.context.copy
import com.renvalio.analytics.snowplowtracker.globalcontext.GlobalContextsProvider

class GlobalContextsInterceptor(
    private val globalContextsProvider: GlobalContextsProvider,
) : (Event<*>) -> Event<*> {

    /**
     * Null until setSnowplowSessionId is called; each later event uses the last value set.
     */
    private var snowplowSessionId: String? = null

    fun setSnowplowSessionId(sessionId: String?) {
        snowplowSessionId = sessionId
    }

    override fun invoke(event: Event<*>): Event<*> {
        return event.copy().apply {
            this.contexts = event.contexts + globalContextsProvider.get(snowplowSessionId)
        }
    }
}
