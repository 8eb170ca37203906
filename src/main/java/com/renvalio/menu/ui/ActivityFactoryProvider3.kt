/*
 * Gives the default ViewModelProvider.Factory of the fragment's activity, looked up per call, so
 * the fragment must be attached at that moment; otherwise requireActivity throws.
 */
package com.renvalio.menu.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryProvider3(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val factoryProducer: () -> ViewModelProvider.Factory = {
            fragment.requireActivity().defaultViewModelProviderFactory
        }
        return factoryProducer()
    }
}
