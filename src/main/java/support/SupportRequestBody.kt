// The support request LegacyConsumerHelpApi posts (Gson).
package support

data class SupportRequestBody(
    val orderId: String?,
    val email: String?,
    val message: String,
)
