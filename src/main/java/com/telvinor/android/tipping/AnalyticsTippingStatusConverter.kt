package com.telvinor.android.tipping

import com.telvinor.android.orderdetails.uimodel.TippingState
import javax.inject.Inject

/** The tip status as analytics events send it, e.g. "success". */
class AnalyticsTippingStatusConverter @Inject constructor() {
    fun convert(state: TippingState): String = state.name.lowercase()
}
