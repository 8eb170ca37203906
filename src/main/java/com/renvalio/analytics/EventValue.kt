package com.renvalio.analytics

/** The analytics values the app's events carry. */
object EventValue {
    object Screen {
        object Name {
            const val MENU_SEARCH = "menu_search"
            const val MENU_CATEGORY = "menu_category"
        }
    }
}
