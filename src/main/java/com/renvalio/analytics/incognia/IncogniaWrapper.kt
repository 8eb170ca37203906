package com.renvalio.analytics.incognia

import android.app.Application

/** The app's way into Incognia's device risk checks. */
class IncogniaWrapper(val application: Application)
