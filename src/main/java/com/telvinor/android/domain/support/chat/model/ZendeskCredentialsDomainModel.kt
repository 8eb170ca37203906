package com.telvinor.android.domain.support.chat.model

fun ZendeskCredentialsDomainModel.getAllTags(
    isZendeskMessagingEnabled: Boolean,
    orderReference: String?,
    isScooberRestaurant: Boolean,
    isAssistantFlow: Boolean = false,
    languageIso: String,
    isVisitor: Boolean,
    zendeskCategory: String? = null
): List<String> = mutableListOf<String>().apply {
    // With messaging enabled, orderReference, zendeskCategory and the stored tags are ignored.
    if (isZendeskMessagingEnabled) {
        add("language::$languageIso")
        if (isAssistantFlow) add(OptionalZendeskTagsEnum.ASSISTANT_FLOW.tagName)
        if (isScooberRestaurant) add(OptionalZendeskTagsEnum.SCOOBER_ORDER.tagName)
        add("android")
        if (isVisitor) add("guest")
    } else {
        if (orderReference != null) add("${OptionalZendeskTagsEnum.ORDER_REFERENCE.tagName}::$orderReference")
        if (zendeskCategory != null) add("${OptionalZendeskTagsEnum.ZENDESK_CATEGORY.tagName}::$zendeskCategory")
        if (isAssistantFlow) add(OptionalZendeskTagsEnum.ASSISTANT_FLOW.tagName)
        if (isScooberRestaurant) add(OptionalZendeskTagsEnum.SCOOBER_ORDER.tagName)

        // The language tag is taken out, filled with the current language and appended at the end
        val mutableTags = tags?.toMutableList()
        // Only the first tag starting with "language" is moved, and its literal $languageIso
        // placeholder is replaced. For example, [language::$languageIso, vip] with "nl" gives
        // [vip, language::nl].
        val removedLanguageTag = mutableTags
            ?.run { indexOfFirst { it.startsWith("language") }.takeIf { it != -1 }?.let { removeAt(it) } }
        removedLanguageTag?.let {
            val newTag = removedLanguageTag.replace("\$languageIso", languageIso)
            mutableTags?.add(newTag)
        }
        // A null tag list adds nothing.
        addAll(mutableTags ?: emptyList())
    }
}
