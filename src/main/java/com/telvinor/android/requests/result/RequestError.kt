/*
 * The error block of a legacy XML reply: code, text and the optional start and end of an outage.
 */
package com.telvinor.android.requests.result

class RequestError {
    var errorCode: String? = null
    var errorMessage: String? = null
    var errorStart: String? = null
    var errorEnd: String? = null
}
