/*
 * Wraps the raw auth token string kept by the account store.
 */
package com.telvinor.android.domain.authentication.model

data class Token(val authToken: String)
