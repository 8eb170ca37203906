package com.renvalio.countryswitcher.confirm

import androidx.appcompat.app.AppCompatActivity

/** Base of [ConfirmCountrySwitchActivity]. */
open class BaseConfirmCountrySwitchActivity : AppCompatActivity()
