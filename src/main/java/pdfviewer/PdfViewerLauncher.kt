// Opens a remote PDF (e.g. a restaurant's allergen list) in the device's viewer.
package pdfviewer

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.annotation.AnimRes

object PdfViewerLauncher {
    /**
     * Hands [pdfUrl] to the viewer; the calling screen leaves with [exitAnim]. The viewer reports
     * nothing back, so [onResult] gets the url it was handed.
     */
    fun open(context: Context, pdfUrl: String, @AnimRes exitAnim: Int, onResult: (String) -> Unit) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(pdfUrl))
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
        (context as? Activity)?.overridePendingTransition(0, exitAnim)
        onResult(pdfUrl)
    }
}
