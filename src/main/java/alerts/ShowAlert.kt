package alerts

import alertmodel.AlertType
import android.view.View
import android.widget.Toast
import com.telvinor.android.R

/** A short message on top of [view]'s screen; [pageName] names the page it is shown on. */
fun showAlert(view: View, alertType: AlertType, pageName: String) {
    val text = when (alertType) {
        AlertType.Success -> R.string.payments_alert_success
        AlertType.Error -> R.string.payments_alert_error
    }
    Toast.makeText(view.context, text, Toast.LENGTH_SHORT).show()
}
