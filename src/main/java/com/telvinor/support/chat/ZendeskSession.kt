/*
 * Holds an optional order reference and optional tags for a chat session.
 */
package com.telvinor.support.chat

data class ZendeskSession(val orderReference: String?, val tags: List<String>?)
