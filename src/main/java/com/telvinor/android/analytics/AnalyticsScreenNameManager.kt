/*
 * An injectable class with no members, built by Dagger without arguments.
 */
package com.telvinor.android.analytics

import javax.inject.Inject

class AnalyticsScreenNameManager @Inject constructor()
