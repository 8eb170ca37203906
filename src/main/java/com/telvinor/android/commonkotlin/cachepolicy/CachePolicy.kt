package com.telvinor.android.commonkotlin.cachepolicy

/**
 * How a repository treats its cache: ALWAYS answers from it when it can, REFRESH fetches and stores,
 * NEVER fetches without storing, CLEAR evicts the entry.
 */
data class CachePolicy(val type: Type) {
    enum class Type { ALWAYS, REFRESH, NEVER, CLEAR }
}
