package com.telvinor.android.promotions.model

/** A promotion banner as shown: its dismiss key (contentName), texts and where its link opens. */
data class PromotionUiModel(val contentName: String, val title: String, val text: String?, val linkPolicy: LinkPolicy?) {
    data class LinkPolicy(val url: String, val openInParent: Boolean)
}
