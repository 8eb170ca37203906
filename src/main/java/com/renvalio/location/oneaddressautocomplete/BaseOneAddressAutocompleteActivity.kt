package com.renvalio.location.oneaddressautocomplete

import androidx.activity.ComponentActivity

/** The base of the address search screen. */
open class BaseOneAddressAutocompleteActivity : ComponentActivity()
