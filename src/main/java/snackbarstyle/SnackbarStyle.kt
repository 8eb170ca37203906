package snackbarstyle

import com.google.android.material.snackbar.Snackbar

/** Shows the snackbar in the app's style: text over several lines. */
fun Snackbar.showStyled() {
    view.findViewById<android.widget.TextView>(com.google.android.material.R.id.snackbar_text)?.maxLines = 4
    show()
}
