/*
 * Builds the tag list for a Zendesk chat from the flags and the credentials' tags. With messaging
 * enabled, tags come only from the flags and the language. Otherwise, the optional prefixed tags
 * come first, followed by the credential tags, with their language tag filled in and moved last.
 */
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
    // Example: languageIso "de", isVisitor true and all other flags false give language::de,
    // android, guest; credential tags, order reference and category are ignored here.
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
        // Only the first tag starting with "language" is taken, and replace swaps the literal text
        // $languageIso. For example, tags ["a", "language::$languageIso"] with "nl" give a,
        // language::nl.
        val removedLanguageTag = mutableTags
            ?.run { indexOfFirst { it.startsWith("language") }.takeIf { it != -1 }?.let { removeAt(it) } }
        removedLanguageTag?.let {
            val newTag = removedLanguageTag.replace("\$languageIso", languageIso)
            mutableTags?.add(newTag)
        }
        // When the credentials hold no tags, nothing is appended after the prefixed tags.
        addAll(mutableTags ?: emptyList())
    }
}

/**
 * The Zendesk Chat account for the country, and the tags every chat carries.
 */
data class ZendeskCredentialsDomainModel(
    val accountKey: String,
    val appIdentifier: String,
    val department: String,
    val scooberDepartment: String,
    val tags: List<String>?,
)

enum class OptionalZendeskTagsEnum(val tagName: String) {
    ORDER_REFERENCE("order_reference"),
    ZENDESK_CATEGORY("zendesk_category"),
    ASSISTANT_FLOW("assistant_flow"),
    SCOOBER_ORDER("scoober_order"),
}
