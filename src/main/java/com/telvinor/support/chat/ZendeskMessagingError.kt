/*
 * Failure reasons passed to the onFailure callback when a messaging chat start fails.
 */
package com.telvinor.support.chat

enum class ZendeskMessagingError {
    InitialisationError, NoChannelKey, NoAgentsAvailable;
}
