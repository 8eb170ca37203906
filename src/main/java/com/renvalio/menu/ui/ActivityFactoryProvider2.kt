/*
 * Returns the host activity's default ViewModelProvider.Factory, resolved only when invoked, so
 * the fragment needs an activity at that moment; otherwise requireActivity throws.
 */
package com.renvalio.menu.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryProvider2(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val factoryProducer: () -> ViewModelProvider.Factory = {
            fragment.requireActivity().defaultViewModelProviderFactory
        }
        return factoryProducer()
    }
}
