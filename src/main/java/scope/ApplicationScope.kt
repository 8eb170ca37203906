package scope

import coroutines.CoroutineDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

/** The scope of work that lives as long as the app. */
class ApplicationScope(dispatchers: CoroutineDispatchers) : CoroutineScope by CoroutineScope(SupervisorJob() + dispatchers.default)
