/*
 * Binds the re-enter password layout's toolbar, password field, confirm button and info text, each
 * looked up by id once when the binding is built.
 */
package com.telvinor.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.telvinor.android.R
import com.telvinor.android.ui.widget.LoadingButton
import com.telvinor.android.ui.widget.TakeawayEditText

/** View binding of layout fragment_reenter_password. */
class FragmentReenterPasswordBinding private constructor(val root: View) {
    val reenterPasswordToolbar: Toolbar = root.findViewById(R.id.reenterPasswordToolbar)
    val reenterPasswordEditText: TakeawayEditText = root.findViewById(R.id.reenterPasswordEditText)
    val reenterPasswordConfirmButton: LoadingButton = root.findViewById(R.id.reenterPasswordConfirmButton)
    val reenterPasswordInfo: TextView = root.findViewById(R.id.reenterPasswordInfo)

    companion object {
        // With attachToParent true, inflate returns parent, so root becomes the parent rather than
        // the layout's own root view; a fragment passes false and returns root.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentReenterPasswordBinding(inflater.inflate(R.layout.fragment_reenter_password, parent, attachToParent))
    }
}
