package com.telvinor.android.ui.dialog

import android.app.AlertDialog
import android.content.Context

/**
 * The app's alert dialog.
 */
class TakeawayAlertDialog(context: Context) : AlertDialog(context)

/** Adds an OK button that closes the dialog. */
fun TakeawayAlertDialog.setOkButtonAsPositive() =
    setButton(AlertDialog.BUTTON_POSITIVE, context.getString(android.R.string.ok)) { dialog, _ -> dialog.dismiss() }
