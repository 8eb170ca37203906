package com.telvinor.android

/** The order the user is putting together, as the application holds it. */
interface Dataset {
    /** "delivery" or "pickup". */
    val orderMode: String
}
