package observers

import androidx.lifecycle.Observer

/** Observes a LiveData without acting on its values, only to keep it active. */
class EmptyObserver<T> : Observer<T> {
    override fun onChanged(value: T) = Unit
}
