/*
 * Closes the current payment Activity with a result for the checkout. A success carries the
 * payment id and status, and a failure carries only the status, both under the companion's extra
 * keys.
 */
package routing

import android.app.Activity
import android.content.Context
import android.content.Intent
import payment.PaymentStatus
import javax.inject.Inject

/** Ends a payment screen with its outcome for the checkout that started it. */
class PaymentsNavigator @Inject constructor() {

    /**
     * The status goes in by enum name, e.g. "SUCCESS", which PaymentStatus.from reads back.
     */
    fun paymentSucceeded(context: Context, paymentId: String?, status: PaymentStatus) =
        finish(context, Activity.RESULT_OK, Intent().putExtra(EXTRA_PAYMENT_ID, paymentId).putExtra(EXTRA_PAYMENT_STATUS, status.name))

    fun paymentFailed(context: Context, status: PaymentStatus) =
        finish(context, Activity.RESULT_CANCELED, Intent().putExtra(EXTRA_PAYMENT_STATUS, status.name))

    /**
     * If the context is not an Activity, nothing is set and nothing finishes.
     */
    private fun finish(context: Context, resultCode: Int, data: Intent) {
        (context as? Activity)?.run {
            // The result is set before finish() so that it is delivered along with the finish.
            setResult(resultCode, data)
            finish()
        }
    }

    companion object {
        const val EXTRA_PAYMENT_ID = "paymentId"
        const val EXTRA_PAYMENT_STATUS = "paymentStatus"
    }
}
