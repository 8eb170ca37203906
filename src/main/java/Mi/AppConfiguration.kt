package Mi

import javax.inject.Inject

/**
 * The article viewer's app configuration: an empty class that it injects but reads nothing from.
 */
class AppConfiguration @Inject constructor()
