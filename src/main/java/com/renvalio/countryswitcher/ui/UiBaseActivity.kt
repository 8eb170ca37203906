package com.renvalio.countryswitcher.ui

import androidx.appcompat.app.AppCompatActivity

/** Base of the country-switcher's Compose screens. */
open class UiBaseActivity : AppCompatActivity()
