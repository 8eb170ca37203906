// The international consumer's details and account credit (Gson), as IntlConsumerKongService reads them.
package model

/**
 * email is the only field here that cannot be null; names and phone number may be missing from the
 * response.
 */
data class IntlUserDetails(
    val firstName: String?,
    val lastName: String?,
    val email: String,
    val phoneNumber: String?,
)

/**
 * Holds only the editable fields; email is not among them.
 */
data class UserDetailsUpdate(
    val firstName: String?,
    val lastName: String?,
    val phoneNumber: String?,
)

data class UpdatedUserDetails(
    val firstName: String?,
    val lastName: String?,
    val phoneNumber: String?,
)

/**
 * balance and each transaction amount are plain Doubles, with no currency field.
 */
data class CreditHistoryResponse(
    val balance: Double,
    val transactions: List<CreditTransaction>,
) {
    data class CreditTransaction(val amount: Double, val description: String?)
}

data class PaycodeResponse(
    val amount: Double,
    val balance: Double,
)

data class ChangePasswordRequest(
    val currentPassword: String,
    val newPassword: String,
)
