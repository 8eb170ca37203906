// Stands in for Kirk, the app's remote log of handled errors; the code holds no address or API for it, so entries go to the device log.
package com.renvalio.kirk

import android.util.Log

class KirkService {
    fun logException(throwable: Throwable) {
        Log.w("Kirk", throwable.toString())
    }
}
