package com.renvalio.analytics.facebook

import com.renvalio.analytics.base.AnalyticsTagTool

/** The app's way into Facebook's app events. */
class FacebookWrapper : AnalyticsTagTool
