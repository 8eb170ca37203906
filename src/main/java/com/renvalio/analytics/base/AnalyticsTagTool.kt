package com.renvalio.analytics.base

/** An analytics tool that tagged events go to. */
interface AnalyticsTagTool
