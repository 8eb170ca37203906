package vendor

/** The restaurant or shop a group order is placed at. */
data class Vendor(val id: String, val name: String, val menuType: String) {
    fun id() = id
}

/** The kind of menu a vendor has. */
enum class VendorMenuType {
    FOOD, GROCERIES;

    companion object {
        fun menuTypeOf(vendor: Vendor) = entries.firstOrNull { it.name == vendor.menuType } ?: FOOD
    }
}
