/*
 * Builds the help centre's analytics events. Each event carries a schema URI that contains its
 * name, all at version 1-0-0, and its properties as the event's data.
 */
package events

import C9.Event

/**
 * The help centre's analytics events.
 */
object JetEvents {
    /**
     * properties defaults to empty, so the events that take no arguments send an empty map.
     */
    data class JetEvent(val name: String, val properties: Map<String, Any?> = emptyMap()) :
        Event<Map<String, Any?>>("iglu:jet.care.helpcentre/$name/jsonschema/1-0-0", properties)

    fun articleClicked(article: Any) = JetEvent("help_article_clicked", mapOf("article" to article))
    fun backPressed() = JetEvent("help_back_pressed")
    fun chatClicked() = JetEvent("help_chat_clicked")
    fun feedbackClicked() = JetEvent("help_feedback_clicked")
    fun contactClicked() = JetEvent("help_contact_clicked")
    fun articleVote(id: String, helpful: Boolean) = JetEvent("help_article_vote", mapOf("id" to id, "helpful" to helpful))
}
