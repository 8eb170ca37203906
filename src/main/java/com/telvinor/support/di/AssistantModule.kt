package com.telvinor.support.di

import com.telvinor.support.chat.ZendeskChatDelegate
import com.telvinor.support.chat.ZendeskMessagingDelegate
import com.telvinor.support.chat.ZendeskMigrationDelegate
import dagger.Module
import dagger.Provides

@Module
internal abstract class AssistantModule private constructor() {
    companion object {
        @Provides
        fun provideZendeskChatDelegate(): ZendeskChatDelegate {
            return ZendeskChatDelegate()
        }

        @Provides
        fun provideZendeskMessagingDelegate(): ZendeskMessagingDelegate {
            return ZendeskMessagingDelegate()
        }

        /**
         * None of these bindings is scoped, so every injection gets new instances. Each migration
         * delegate gets its own messaging and chat delegates.
         */
        @Provides
        fun provideZendeskMigrationDelegate(
            zendeskMessagingDelegate: ZendeskMessagingDelegate,
            zendeskChatDelegate: ZendeskChatDelegate,
        ): ZendeskMigrationDelegate {
            return ZendeskMigrationDelegate(
                zendeskMessagingDelegate = zendeskMessagingDelegate,
                zendeskChatDelegate = zendeskChatDelegate,
            )
        }
    }
}
