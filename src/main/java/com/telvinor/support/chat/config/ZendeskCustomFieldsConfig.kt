/*
 * Resolves each custom field to its id string, using either a debug table or a release table.
 */
package com.telvinor.support.chat.config

internal object ZendeskCustomFieldsConfig {

    /**
     * isDebug defaults to false, so callers that leave it out get the release ids. For example,
     * CATEGORY with no flag returns the id from the second table.
     */
    fun getCustomFieldId(customField: ZendeskCustomField, isDebug: Boolean = false): String {
        val customFieldId =
            if (isDebug) {
                // Each when block covers every enum entry and has no else branch. Adding a field
                // to ZendeskCustomField therefore needs an id in both tables before the code
                // compiles.
                when (customField) {
                    ZendeskCustomField.CUSTOMER_NAME -> "16873283171473"
                    ZendeskCustomField.CUSTOMER_EMAIL -> "17852859982993"
                    ZendeskCustomField.ORDER_REFERENCE -> "360003475757"
                    ZendeskCustomField.CATEGORY -> "360003475437"
                    ZendeskCustomField.REASON -> "360004281397"
                    ZendeskCustomField.BRAND_NAME -> "24261174726161"
                }
            } else {
                when (customField) {
                    ZendeskCustomField.CUSTOMER_NAME -> "19483831219089"
                    ZendeskCustomField.CUSTOMER_EMAIL -> "19483839519505"
                    ZendeskCustomField.ORDER_REFERENCE -> "360002911757"
                    ZendeskCustomField.CATEGORY -> "360002730018"
                    ZendeskCustomField.REASON -> "360004561278"
                    ZendeskCustomField.BRAND_NAME -> "24510918845073"
                }
            }

        return customFieldId
    }
}
