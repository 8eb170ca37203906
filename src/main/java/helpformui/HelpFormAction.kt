package helpformui

/** What the help form asks its host to do: close it, or leave the help flow. */
sealed class HelpFormAction {
    object Close : HelpFormAction()
    object Exit : HelpFormAction()
}
