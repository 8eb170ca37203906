package com.telvinor.android.repositories.config.country

import com.telvinor.android.domain.country.model.Country

/** Whether the country shows the restaurant's impressum in the menu list. */
fun Country.getShowImpressumInMenuList(): Boolean = showImpressumInMenuList
