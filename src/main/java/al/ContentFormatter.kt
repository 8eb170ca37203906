package al

import javax.inject.Inject

/** Formats help content for display. */
class ContentFormatter @Inject constructor() {
    fun format(content: String): String = content.trim()
}
