// The payments server's endpoints for the payment screens: payment status (finished by the PSP's
// return values) and cancellation. State in memory.
package standin

import okhttp3.mockwebserver.MockResponse

object PaymentsRoutes : Routes {
    /** Payment id to status: PENDING until the PSP's return finishes it, or CANCELLED. */
    val payments = java.util.concurrent.ConcurrentHashMap<String, String>()

    override fun answer(request: StandInRequest): MockResponse? {
        request.match("GET", "/payments/{id}/status")?.let { p ->
            val id = p.getValue("id")
            val returned = request.query("redirectResult") ?: request.query("amazonCheckoutSessionId")
            val status = payments.compute(id) { _, old ->
                when {
                    old == "CANCELLED" || old == "SUCCESS" || old == "FAILED" -> old
                    returned == null -> "PENDING"
                    returned.equals("refused", ignoreCase = true) -> "FAILED"
                    else -> "SUCCESS"
                }
            }!!
            return json(200, """{"paymentId":"$id","status":"${if (status == "CANCELLED") "FAILED" else status}"}""")
        }
        request.match("POST", "/payments/{id}/cancel")?.let { p ->
            val id = p.getValue("id")
            if (payments[id] == "SUCCESS") return json(409, """{"errors":[{"errorCode":"AlreadyPaid","description":"payment $id is paid"}]}""")
            payments[id] = "CANCELLED"
            return json(200, """{"paymentId":"$id","status":"CANCELLED"}""")
        }
        return null
    }
}
