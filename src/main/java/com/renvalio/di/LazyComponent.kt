/*
 * Returns a Lazy that runs block on the receiver at first access and caches the result,
 * synchronized by default.
 */
package com.renvalio.di

inline fun <T: Any, reified R> T.managedComponent(crossinline block: T.() -> R) =
   lazy { block(this) }
