package com.renvalio.location.mapvalidation

import androidx.activity.ComponentActivity

/** The base of the map pin screen. */
open class BaseMapValidationActivity : ComponentActivity()
