package com.renvalio.analytics.snowplowtracker.context

import C9.Event
import C9.SchemaSource

/** A completed order: its order, payment, partner, customer and platform contexts say what was bought. */
class PurchaseEvent(contexts: List<SchemaSource>) :
    Event<Map<String, Any>>("iglu:jet.cust/purchase/jsonschema/1-0-0", emptyMap(), contexts)

/** The same event with its own list of contexts, so changing the copy's contexts leaves the original alone. */
fun Event<*>.copy(): Event<*> =
    if (this is PurchaseEvent) PurchaseEvent(contexts) else Event<Any>(schema, payload, contexts)
