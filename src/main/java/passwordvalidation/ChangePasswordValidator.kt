/*
 * Checks the change-password form fields in a fixed order and returns the first problem found, or
 * VALID.
 */
package passwordvalidation

import javax.inject.Inject

/** Checks the change-password form before anything is sent. */
class ChangePasswordValidator @Inject constructor() {
    /**
     * The order decides the result: an empty current password with a 5-character new one gives
     * CURRENT_PASSWORD_EMPTY.
     */
    fun validate(currentPassword: String, newPassword: String, confirmation: String): Result = when {
        currentPassword.isEmpty() -> Result.CURRENT_PASSWORD_EMPTY
        newPassword.length < MIN_LENGTH -> Result.NEW_PASSWORD_TOO_SHORT
        newPassword != confirmation -> Result.CONFIRMATION_MISMATCH
        else -> Result.VALID
    }

    enum class Result { VALID, CURRENT_PASSWORD_EMPTY, NEW_PASSWORD_TOO_SHORT, CONFIRMATION_MISMATCH }

    companion object {
        /**
         * Counts characters, so 7 fails and 8 passes.
         */
        const val MIN_LENGTH = 8
    }
}
