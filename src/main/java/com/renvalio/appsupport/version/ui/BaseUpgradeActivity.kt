package com.renvalio.appsupport.version.ui

import androidx.activity.ComponentActivity

/** The base of the upgrade prompt. */
open class BaseUpgradeActivity : ComponentActivity()
