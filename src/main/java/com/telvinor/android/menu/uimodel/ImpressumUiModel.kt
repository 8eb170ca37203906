package com.telvinor.android.menu.uimodel

/** The impressum as shown: the legal text, the trader-status title (when shown) and the platform it is on. */
data class ImpressumUiModel(val colophon: String?, val traderStatusTitle: String?, val platformName: String?)
