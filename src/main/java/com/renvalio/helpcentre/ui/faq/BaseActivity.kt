package com.renvalio.helpcentre.ui.faq

import androidx.activity.ComponentActivity

/**
 * The help centre's Compose screens.
 */
abstract class BaseActivity : ComponentActivity()
