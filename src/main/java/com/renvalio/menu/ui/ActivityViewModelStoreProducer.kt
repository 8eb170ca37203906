/*
 * Supplies the hosting activity's ViewModelStore, so view models obtained through it are shared
 * with the activity; requireActivity throws if the fragment is unattached when invoked.
 */
package com.renvalio.menu.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer(
    private val fragment: Fragment,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
