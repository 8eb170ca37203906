/*
 * Builds a dialog from a shared layout. onCreate sets the title, shows or hides the close button,
 * adds the subclass's content to the container and sizes the window. Options fixed at construction
 * decide whether a touch outside cancels the dialog, whether it is full height and whether the
 * keyboard opens.
 */
package com.telvinor.android.activity.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import com.telvinor.android.R
import com.telvinor.android.activity.TakeawayActivity

/**
 * A dialog with a title and a close button over the content its subclass gives in [getContent],
 * full screen or wrapped around the content.
 */
abstract class CleanedTakeawayDialog(
    activity: TakeawayActivity<*>,
    private val title: String,
    private val cancelOnTouchOutside: Boolean,
    private val fullScreen: Boolean,
    private val showKeyboard: Boolean,
    private val showCloseButton: Boolean,
) : Dialog(activity) {

    /**
     * This is called from onCreate, and a null result leaves the container empty. The view
     * returned must not already have a parent, or addView throws.
     */
    abstract fun getContent(): View?

    open fun getTag(): String = javaClass.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.cleaned_takeaway_dialog)
        setCanceledOnTouchOutside(cancelOnTouchOutside)
        findViewById<TextView>(R.id.dialogTitle).text = title
        findViewById<View>(R.id.dialogClose).apply {
            visibility = if (showCloseButton) View.VISIBLE else View.GONE
            setOnClickListener { close() }
        }
        getContent()?.let { findViewById<FrameLayout>(R.id.dialogContainer).addView(it) }
        // Only the height follows fullScreen; the width always fills the screen.
        val height = if (fullScreen) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height)
        // This asks for the keyboard to show when the dialog's window takes focus.
        if (showKeyboard) window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
    }

    /**
     * This uses dismiss rather than cancel, so an OnCancelListener is not called.
     */
    fun close() = dismiss()
}
