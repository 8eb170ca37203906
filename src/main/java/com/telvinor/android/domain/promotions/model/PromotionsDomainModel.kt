package com.telvinor.android.domain.promotions.model

/** The promotion campaigns and the banners (components) each shows on which screen. */
data class PromotionsDomainModel(val campaigns: List<Campaign>) {
    data class Campaign(val id: String, val enabled: Boolean, val components: List<Component>)

    /** One banner: its type, the screen it is for, its content name and its texts by language iso ("default" for the rest). */
    data class Component(
        val type: ComponentType,
        val screen: String,
        val contentName: String,
        val contents: Map<String, Content>,
    ) {
        enum class ComponentType { BANNER, NEWSLETTER_BANNER }
    }

    data class Content(val title: String, val text: String?, val link: String?, val openInParent: Boolean = false)
}
