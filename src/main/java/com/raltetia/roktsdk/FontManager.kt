/*
 * Picks a font's PostScript name, or its font name if absent.
 */
package com.raltetia.roktsdk

import font.FontInfo

private fun FontInfo.fontPostScriptNameOrFontName(): String {
    return this.postScriptName() ?: this.fontName()
}
