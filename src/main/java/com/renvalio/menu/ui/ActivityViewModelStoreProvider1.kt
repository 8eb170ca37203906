/*
 * Supplies the host activity's ViewModelStore, looked up on each call; requireActivity throws if
 * the fragment is detached.
 */
package com.renvalio.menu.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider1(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        val storeProducer: () -> ViewModelStore = { fragment.requireActivity().viewModelStore }
        return storeProducer()
    }
}
