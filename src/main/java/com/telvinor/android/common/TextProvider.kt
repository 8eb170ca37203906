package com.telvinor.android.common

/** The app's texts by section, group and key (section.group.key); a text not loaded is empty. */
object TextProvider {
    private val texts = mutableMapOf(
        "menu.omnibus.trader_status" to "Trader status",
        "menu.info.smiley_rating" to "Hygiene rating",
    )

    fun load(loaded: Map<String, String>) = texts.putAll(loaded)

    fun get(section: String, group: String, key: String): String = texts["$section.$group.$key"].orEmpty()
}
