package com.telvinor.android.ui.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

/**
 * Opens the user's email app on [uri]; without one, shows [titleFallback] and [messageFallback].
 */
fun sendEmail(activity: Activity, uri: Uri, titleFallback: String, messageFallback: String) {
    try {
        activity.startActivity(Intent(Intent.ACTION_SENDTO, uri))
    } catch (e: ActivityNotFoundException) {
        AlertDialog.Builder(activity)
            .setTitle(titleFallback)
            .setMessage(messageFallback)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}

/** The next screen fades in over this one. */
fun Activity.transitionExitToScrimEnterSlideUp() = overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)

/** The next screen slides in from the right over this one. */
fun Activity.transitionExitSlideLeftEnterSlideLeft() = overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.fade_out)

/** This screen slides out to the right, back to the one below. */
fun Activity.transitionExitSlideRightEnterSlideRight() = overridePendingTransition(android.R.anim.fade_in, android.R.anim.slide_out_right)

/** Hides the soft keyboard from the focused view. */
fun Activity.dismissKeyboard() {
    (getSystemService(Activity.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager)
        .hideSoftInputFromWindow((currentFocus ?: window.decorView).windowToken, 0)
}

/** This screen fades out to the one below. */
fun Activity.transitionExitSlideDownEnterFromScrim() = overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
