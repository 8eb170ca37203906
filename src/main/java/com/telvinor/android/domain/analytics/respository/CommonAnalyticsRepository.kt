/*
 * A type with no members; the app supplies an empty object.
 */
package com.telvinor.android.domain.analytics.respository

interface CommonAnalyticsRepository
