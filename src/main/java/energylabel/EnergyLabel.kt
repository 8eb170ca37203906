// Energy-label interactions on a menu item, and their log lines (the crash log's breadcrumbs).
package energylabel

import crashlogging.CrashLogger
import javax.inject.Inject

/** What happened to the energy label of item [itemId], e.g. "shown" or "clicked". */
data class EnergyLabelEvent(val itemId: String, val action: String)

/** An [event] and the screen it came from ([source], e.g. "source=ItemSelector"). */
data class EnergyLabelLogData(val event: EnergyLabelEvent, val source: String)

class LogEnergyLabel @Inject constructor(private val crashLogger: CrashLogger) {
    fun log(data: EnergyLabelLogData) {
        crashLogger.log("EnergyLabel", "${data.event.action} item=${data.event.itemId} ${data.source}")
    }
}
