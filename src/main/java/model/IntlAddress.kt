// The international consumer's saved addresses (Gson), as IntlConsumerKongService sends and reads them.
package model

data class IntlAddress(
    val addressId: Long,
    val line1: String,
    val line2: String?,
    val city: String,
    val zipCode: String,
)

data class IntlAddressesResponse(
    val addresses: List<IntlAddress>,
)

data class IntlAddNewAddressRequest(
    val line1: String,
    val line2: String?,
    val city: String,
    val zipCode: String,
)

data class IntlAddNewAddressResponse(
    val addressId: Long,
)
