package C9

/** An analytics event: its payload under the payload's schema, and the contexts sent with it. */
open class Event<T : Any>(
    val schema: String,
    val payload: T,
    var contexts: List<SchemaSource> = emptyList(),
)
