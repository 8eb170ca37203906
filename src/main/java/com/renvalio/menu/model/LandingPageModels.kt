// The menu landing page's models: the showcase's categories and where a menu screen was opened from.
package com.renvalio.menu.model

/** A category the landing page showcases: its name and the products (ids) it lists. */
data class MenuShowcaseCategory(val id: String, val name: String, val itemIds: List<String>)

/** Where the user opened a menu screen from, for the menu's tracking. */
data class MenuOriginTracking(val origin: String)
