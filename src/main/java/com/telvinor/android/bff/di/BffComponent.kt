package com.telvinor.android.bff.di

import com.telvinor.android.data.assistant.datasource.AssistantRemoteDataSource

/** The BFF graph: the remote data sources over the app's backend-for-frontend. */
interface BffComponent {
    fun assistantRemoteDataSource(): AssistantRemoteDataSource
}
