package tracking

import android.util.Log
import javax.inject.Inject

/** Records the account-info screen's events in the app log. */
class AccountInfoTracker @Inject constructor() {
    fun trackSaved() {
        Log.i("AccountInfoTracker", "account_info_saved")
    }

    fun trackInvalidField(field: String) {
        Log.i("AccountInfoTracker", "account_info_invalid field=$field")
    }
}
