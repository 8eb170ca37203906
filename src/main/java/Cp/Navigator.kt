package Cp

import android.content.Context
import android.content.Intent
import android.net.Uri
import Tp.FaqParams
import javax.inject.Inject

/** Opens the help pages outside the app, in the browser. */
class Navigator @Inject constructor() {
    fun open(context: Context, params: FaqParams) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(params.url)))
    }
}
