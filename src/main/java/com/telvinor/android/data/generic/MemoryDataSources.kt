package com.telvinor.android.data.generic

import javax.inject.Inject

/** An in-memory cache of values by key. */
class KeyValueMemoryDataSource<K, V> @Inject constructor() {
    private val values = java.util.concurrent.ConcurrentHashMap<K, V>()

    fun get(key: K): V? = values[key]

    fun set(key: K, value: V) {
        values[key] = value
    }
}

/** An in-memory cache of one value. */
class ValueMemoryDataSource<T> @Inject constructor() {
    @Volatile
    private var value: T? = null

    fun get(): T? = value

    fun set(value: T) {
        this.value = value
    }
}
