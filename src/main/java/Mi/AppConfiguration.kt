package Mi

import javax.inject.Inject

/**
 * The app's configuration as the article viewer holds it (it reads nothing from it yet); stands
 * until the app graph's AppConfiguration lands, when the import should point there.
 */
class AppConfiguration @Inject constructor()
