package com.telvinor.android.repositories.service

/** A server answer: its HTTP status (304 when served from the cache) and body. */
data class RequestResponse<T>(val code: Int, val body: T?) {
    val successBody: T? get() = body.takeIf { code in 200..399 }
}
