/*
 * Forwards each call to ownerProducer, so the owner is resolved anew every time this is invoked.
 */
package com.renvalio.menu.ui

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProviderWrapper(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
