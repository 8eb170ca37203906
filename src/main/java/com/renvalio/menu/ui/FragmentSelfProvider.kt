/*
 * Returns the same fragment instance on every call.
 */
package com.renvalio.menu.ui

import androidx.fragment.app.Fragment

class FragmentSelfProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
