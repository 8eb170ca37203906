/*
 * The result of a legacy XML request, with any emergency message that came with it.
 */
package com.telvinor.android.requests.result

import com.telvinor.android.deprecateddata.EmergencyMessage

open class RequestResult {
    var emergencyMessage: EmergencyMessage? = null
}
