/*
 * Supplies the host activity's default ViewModelProvider.Factory at call time, so the fragment
 * must be attached when this is invoked; if it is detached, requireActivity throws.
 */
package com.renvalio.menu.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryProvider1(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val factoryProducer: () -> ViewModelProvider.Factory = {
            fragment.requireActivity().defaultViewModelProviderFactory
        }
        return factoryProducer()
    }
}
