/*
 * Exposes the chat session local data source from the local graph.
 */
package com.telvinor.android.local.di

import com.telvinor.android.data.chat.datasource.ChatSessionLocalDataSource

/** The local-storage graph. */
interface LocalComponent {
    fun chatSessionLocalDataSource(): ChatSessionLocalDataSource
}
