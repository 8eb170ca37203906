package com.renvalio.analytics

/** Logs what the analytics SDKs are handed (AnalyticsModule). */
class AnalyticsLogger
