/*
 * Event tracker bound to Event, built on BaseTracker with the application scope and false.
 */
package com.renvalio.analytics.tracker

import C9.Event
import P9.BaseTracker
import scope.ApplicationScope

class JetEventTracker(scope: ApplicationScope) : BaseTracker<Event<*>>(false, scope)
