package livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/** Observes the values of this LiveData that aren't null. */
fun <T> LiveData<T>.observeNonNull(owner: LifecycleOwner, onChanged: (T) -> Unit) = observe(owner) { it?.let(onChanged) }
