/*
 * Serializes the last chat session to JSON with Gson under one preferences key and deserializes it
 * back; each save overwrites the previous session.
 */
package com.telvinor.android.local.chat

import android.content.SharedPreferences
import com.google.gson.Gson
import com.telvinor.android.data.chat.datasource.ChatSessionLocalDataSource
import com.telvinor.android.data.chat.model.ChatSessionDataModel

/** The last chat session, kept as JSON in the app's preferences. */
class ChatSessionPreferencesDataSource(private val preferences: SharedPreferences, private val gson: Gson) : ChatSessionLocalDataSource {
    /**
     * Null when nothing has been saved under the key.
     */
    override fun getLastChatSession(): ChatSessionDataModel? =
        preferences.getString(KEY, null)?.let { gson.fromJson(it, ChatSessionDataModel::class.java) }

    /**
     * apply() updates memory immediately and writes to disk in the background.
     */
    override fun saveLastChatSession(session: ChatSessionDataModel) = preferences.edit().putString(KEY, gson.toJson(session)).apply()

    private companion object {
        const val KEY = "last_chat_session"
    }
}
