package com.renvalio.countryswitcher.restart

import androidx.appcompat.app.AppCompatActivity

/** Base of [RestartActivity]: a plain activity, shown only for the moment the restart takes. */
open class RestartBaseActivity : AppCompatActivity()
