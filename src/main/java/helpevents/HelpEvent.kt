package helpevents

/**
 * The help form's analytics events.
 */
sealed class HelpEvent(val name: String) {
    class ExitToDashboard private constructor() : HelpEvent("help_exit_to_dashboard") {
        companion object {
            fun create() = ExitToDashboard()
        }
    }

    class ViewDashboard : HelpEvent("help_view_dashboard")

    override fun toString() = name
}
