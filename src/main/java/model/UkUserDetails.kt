// The UK consumer's details and addresses (Gson), as UkConsumerService reads them.
package model

data class UkUserDetails(
    val firstName: String?,
    val lastName: String?,
    val email: String,
)

data class UkAddressesResponse(
    val addresses: List<UkAddress>,
) {
    data class UkAddress(val id: Long, val line1: String, val city: String, val postcode: String)
}
