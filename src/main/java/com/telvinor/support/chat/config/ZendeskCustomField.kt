/*
 * Custom fields whose ids are resolved by ZendeskCustomFieldsConfig.
 */
package com.telvinor.support.chat.config

enum class ZendeskCustomField {
    CUSTOMER_NAME, CUSTOMER_EMAIL, ORDER_REFERENCE, CATEGORY, REASON, BRAND_NAME
}
