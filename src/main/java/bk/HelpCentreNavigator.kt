package bk

import javax.inject.Inject

/** The help centre's own navigation (the article viewer holds it without calling it yet). */
class HelpCentreNavigator @Inject constructor()
