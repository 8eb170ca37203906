/*
 * Bridges Kotlin function values into LiveData observers: each onChanged call runs the wrapped
 * function with the new value.
 */
package com.renvalio.menu.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Wraps a Kotlin lambda as a LiveData [Observer] whose equals/hashCode follow the wrapped
 * function via [FunctionAdapter].
 */
internal class FunctionObserver<T>(
    private val function: (T) -> Unit,
) : Observer<T>,
    FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: T) = function(value)

    /**
     * Any Observer that is also a FunctionAdapter with an equal delegate counts as equal, not only
     * another FunctionObserver; hashCode hashes the same delegate, so the two stay consistent.
     */
    override fun equals(other: Any?) =
        other is Observer<*> &&
            other is FunctionAdapter &&
            getFunctionDelegate() == other.functionDelegate

    override fun hashCode() = getFunctionDelegate().hashCode()
}
