/*
 * Builds help-centre analytics events, each an Event whose schema URI embeds its name and whose
 * payload is an empty map.
 */
package helpevents

import C9.Event

/**
 * The help form's analytics events.
 */
sealed class HelpEvent(val name: String) : Event<Map<String, Any?>>("iglu:jet.care.helpcentre/$name/jsonschema/1-0-0", emptyMap()) {
    /**
     * The private constructor leaves create() as the only way to build one.
     */
    class ExitToDashboard private constructor() : HelpEvent("help_exit_to_dashboard") {
        companion object {
            fun create() = ExitToDashboard()
        }
    }

    class ViewDashboard : HelpEvent("help_view_dashboard")

    /**
     * Gives the bare name, e.g. help_view_dashboard.
     */
    override fun toString() = name
}
