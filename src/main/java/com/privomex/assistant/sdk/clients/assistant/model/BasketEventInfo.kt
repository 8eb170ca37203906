/*
 * Holds the details of one basket event as a serializable value: the menu version, the basket
 * action and response, the basket total and minimum-order flag, the affected menu item's fields,
 * and the conversation, basket, offer, restaurant and menu identifiers. Instances are immutable
 * and compared by value. The equals, hashCode and toString methods cover the same seventeen
 * properties in constructor order, so two events built from the same values are interchangeable as
 * map keys or set members.
 */
package com.privomex.assistant.sdk.clients.assistant.model

import kotlinx.serialization.Serializable

@Serializable
class BasketEventInfo(
    val menuVersion: String,
    val basketAction: String,
    val basketResponse: String,
    val basketTotal: Double,
    val basketMovReached: Boolean,
    val menuItemId: String,
    val menuItemName: String,
    val menuItemType: String,
    val menuItemCategory: String,
    val menuItemQuantity: Int,
    val menuItemPrice: Double,
    val menuItemHasDishImage: Boolean,
    val apiConversationId: String,
    val basketId: String,
    val offerId: String,
    val restaurantId: String,
    val menuId: String,
) {
    /**
     * Returns true only when every property matches, and stops at the first mismatch; the cheap
     * reference identity check runs before any field comparison.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        // The class is final, so this rejects null and every other type, and after it the smart
        // cast gives access to the other instance's properties.
        if (other !is BasketEventInfo) {
            return false
        }

        if (menuVersion != other.menuVersion) {
            return false
        }
        if (basketAction != other.basketAction) {
            return false
        }
        if (basketResponse != other.basketResponse) {
            return false
        }
        // The Double fields use compareTo rather than != so that equality agrees with hashCode:
        // 0.0 and -0.0 are == but compare as different and hash differently, and NaN compares
        // equal to NaN, which == would reject.
        if (basketTotal.compareTo(other.basketTotal) != 0) {
            return false
        }
        if (basketMovReached != other.basketMovReached) {
            return false
        }
        if (menuItemId != other.menuItemId) {
            return false
        }
        if (menuItemName != other.menuItemName) {
            return false
        }
        if (menuItemType != other.menuItemType) {
            return false
        }
        if (menuItemCategory != other.menuItemCategory) {
            return false
        }
        if (menuItemQuantity != other.menuItemQuantity) {
            return false
        }
        if (menuItemPrice.compareTo(other.menuItemPrice) != 0) {
            return false
        }
        if (menuItemHasDishImage != other.menuItemHasDishImage) {
            return false
        }
        if (apiConversationId != other.apiConversationId) {
            return false
        }
        if (basketId != other.basketId) {
            return false
        }
        if (offerId != other.offerId) {
            return false
        }
        if (restaurantId != other.restaurantId) {
            return false
        }
        if (menuId != other.menuId) {
            return false
        }
        return true
    }
    /**
     * Folds each property's hash into the running result by multiplying by 31 and adding, in the
     * same order that equals checks them; for example, two fields hashing to 2 and 3 give 2 * 31 +
     * 3 = 65. Int overflow wraps around, which only changes the hash value.
     */
    override fun hashCode(): Int {
        var result = menuVersion.hashCode()
        result = result * 31 + basketAction.hashCode()
        result = result * 31 + basketResponse.hashCode()
        result = result * 31 + basketTotal.hashCode()
        result = result * 31 + basketMovReached.hashCode()
        result = result * 31 + menuItemId.hashCode()
        result = result * 31 + menuItemName.hashCode()
        result = result * 31 + menuItemType.hashCode()
        result = result * 31 + menuItemCategory.hashCode()
        result = result * 31 + menuItemQuantity.hashCode()
        result = result * 31 + menuItemPrice.hashCode()
        result = result * 31 + menuItemHasDishImage.hashCode()
        result = result * 31 + apiConversationId.hashCode()
        result = result * 31 + basketId.hashCode()
        result = result * 31 + offerId.hashCode()
        result = result * 31 + restaurantId.hashCode()
        result = result * 31 + menuId.hashCode()
        return result
    }
    override fun toString(): String {
        return "BasketEventInfo(" +
            "menuVersion=$menuVersion, " +
            "basketAction=$basketAction, " +
            "basketResponse=$basketResponse, " +
            "basketTotal=$basketTotal, " +
            "basketMovReached=$basketMovReached, " +
            "menuItemId=$menuItemId, " +
            "menuItemName=$menuItemName, " +
            "menuItemType=$menuItemType, " +
            "menuItemCategory=$menuItemCategory, " +
            "menuItemQuantity=$menuItemQuantity, " +
            "menuItemPrice=$menuItemPrice, " +
            "menuItemHasDishImage=$menuItemHasDishImage, " +
            "apiConversationId=$apiConversationId, " +
            "basketId=$basketId, " +
            "offerId=$offerId, " +
            "restaurantId=$restaurantId, " +
            "menuId=$menuId)"
    }
}
