/*
 * Gives the ViewModelStore of the fragment's activity, fetched anew per call; it throws through
 * requireActivity when detached.
 */
package com.renvalio.menu.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider3(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        val storeProducer: () -> ViewModelStore = { fragment.requireActivity().viewModelStore }
        return storeProducer()
    }
}
