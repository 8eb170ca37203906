package com.telvinor.android.data.chat.model

/** The last chat session as stored: its order and tags. */
data class ChatSessionDataModel(val orderReference: String?, val tags: List<String>?)
