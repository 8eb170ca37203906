package com.telvinor.android.menu

import com.telvinor.android.common.TextProvider
import com.telvinor.android.commonkotlin.result.TResult
import com.telvinor.android.menu.uimodel.ImpressumUiModel
import com.telvinor.android.repositories.config.country.getShowImpressumInMenuList
import com.telvinor.android.repositories.impressum.ImpressumRequestParameters
import com.telvinor.android.util.Result

/**
 * Load impressum information. Returns null if the country doesn't show the impressum in the menu
 * list or the request to get impressum failed.
 */
internal suspend fun MenuViewModel.loadImpressum(): ImpressumUiModel? {
    // The country check comes first, so no impressum request is made when the menu list hides it.
    if (!country.getShowImpressumInMenuList()) {
        return null
    }

    // The trader status title is added only when omnibus is enabled. Otherwise the mapper gets
    // null.
    val traderStatusTitle: String? = if ((isOmnibusEnabled.execute() as TResult.Success).value) {
        TextProvider.get("menu", "omnibus", "trader_status")
    } else {
        null
    }

    return when (val impressumResult = getImpressum.execute(ImpressumRequestParameters(restaurantId))) {
        is Result.Success -> {
            impressumUiMapper.mapToView(impressumResult.value.colophon, traderStatusTitle, country.platformName)
        }
        else -> {
            null
        }
    }
}
