package com.telvinor.android.common

/** Gives the translated text for a key of [T]. */
interface TextProvider {
    fun get(key: String): String

    /** The app's texts by section, group and key (section.group.key); a text not loaded is empty. */
    companion object {
        private val texts = mutableMapOf(
            "menu.omnibus.trader_status" to "Trader status",
            "menu.info.smiley_rating" to "Hygiene rating",
        )

        fun load(loaded: Map<String, String>) = texts.putAll(loaded)

        fun get(section: String, group: String, key: String): String = texts["$section.$group.$key"].orEmpty()
    }
}
