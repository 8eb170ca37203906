/*
 * Wraps the three impressum texts, nulls included, unchanged into an ImpressumUiModel.
 */
package com.telvinor.android.menu.uimapper

import com.telvinor.android.menu.uimodel.ImpressumUiModel
import javax.inject.Inject

class ImpressumUiMapper @Inject constructor() {
    fun mapToView(colophon: String?, traderStatusTitle: String?, platformName: String?) =
        ImpressumUiModel(colophon, traderStatusTitle, platformName)
}
