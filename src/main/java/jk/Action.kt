package jk

import events.JetEvents

/**
 * An action offered under a help article.
 */
class Action(val type: Type, val event: JetEvents.JetEvent?) {
    enum class Type { CONTACT, CHAT }

    var selected = false
        private set

    fun select() {
        selected = true
    }
}

/** What the article screen does for each action. */
interface ActionListener {
    fun onContact()
    fun onChat()
}

object ActionHandler {
    fun handle(action: Action, listener: ActionListener) = when (action.type) {
        Action.Type.CONTACT -> listener.onContact()
        Action.Type.CHAT -> listener.onChat()
    }
}
