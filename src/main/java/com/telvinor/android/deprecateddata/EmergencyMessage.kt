/*
 * An emergency notice sent with a legacy XML reply: titles, texts and buttons per language, an
 * optional download link, and whether the app must exit.
 */
package com.telvinor.android.deprecateddata

class EmergencyMessage {
    var emergencyExit: Boolean = false
    var downloadLink: String? = null
    var titles: Map<String, String> = emptyMap()
    var messages: Map<String, String> = emptyMap()
    var buttons: Map<String, String> = emptyMap()
}
