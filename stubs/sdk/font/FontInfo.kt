// Stand-in for the Rokt SDK's font model, FontInfo.
package font

class FontInfo(private val fontName: String, private val postScriptName: String? = null) {
    fun postScriptName(): String? = postScriptName
    fun fontName(): String = fontName
}
