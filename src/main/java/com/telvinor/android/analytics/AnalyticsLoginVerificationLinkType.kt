package com.telvinor.android.analytics

/** Why the sign-in screen was opened, as analytics reports it. */
enum class AnalyticsLoginVerificationLinkType {
    LOGIN,
}
