package com.privomex.plus.membership.management.screen

import androidx.activity.ComponentActivity

/** The base of the Plus membership screens. */
open class BasePlusMembershipManagementActivity : ComponentActivity()
