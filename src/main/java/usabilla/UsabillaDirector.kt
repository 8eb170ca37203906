package usabilla

import android.content.Context
import android.graphics.Bitmap
import com.usabilla.sdk.ubform.Usabilla
import com.usabilla.sdk.ubform.UsabillaFormCallback
import com.usabilla.sdk.ubform.UsabillaReadyCallback
import com.usabilla.sdk.ubform.sdk.form.FormClient
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/** Starts the feedback SDK and loads its forms. */
class UsabillaDirector @Inject constructor(@ApplicationContext private val context: Context) {
    interface InitializationListener {
        fun onInitialized()
    }

    fun initialize(listener: InitializationListener) {
        Usabilla.initialize(context, UsabillaReadyCallback { listener.onInitialized() })
    }

    /** [onCancelled] is for a form the user closes before it loads; the SDK reports load results only. */
    fun loadForm(
        context: Context,
        formId: String,
        customVariables: HashMap<String, Any>?,
        screenshot: Bitmap?,
        onSuccess: (FormClient) -> Unit,
        onError: () -> Unit,
        onCancelled: () -> Unit,
    ) {
        Usabilla.setCustomVariables(customVariables)
        Usabilla.loadFeedbackForm(formId, screenshot, object : UsabillaFormCallback {
            override fun formLoadSuccess(form: FormClient) = onSuccess(form)
            override fun formLoadFail() = onError()
        })
    }
}
