package com.telvinor.support.di

import com.telvinor.support.chat.ZendeskChatDelegate
import com.telvinor.support.chat.ZendeskMessagingDelegate
import com.telvinor.support.chat.ZendeskMigrationDelegate

// Dagger's output for this module is committed (AssistantModule_Companion_*Factory), so it carries no
// @Module/@Provides: kapt would generate those classes a second time.
internal abstract class AssistantModule private constructor() {
    companion object {
        fun provideZendeskChatDelegate(): ZendeskChatDelegate {
            return ZendeskChatDelegate()
        }

        fun provideZendeskMessagingDelegate(): ZendeskMessagingDelegate {
            return ZendeskMessagingDelegate()
        }

        /**
         * None of these bindings is scoped, so every injection gets new instances. Each migration
         * delegate gets its own messaging and chat delegates.
         */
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
