/*
 * Returns the host activity's ViewModelStore on every call; it throws through requireActivity when
 * the fragment has no activity.
 */
package com.renvalio.menu.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider2(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        val storeProducer: () -> ViewModelStore = { fragment.requireActivity().viewModelStore }
        return storeProducer()
    }
}
