package com.telvinor.android.mapper

/** Maps a domain model to the model a screen shows. */
interface UiMapper<D, U> {
    fun mapFromDomain(domainModel: D): U
}
