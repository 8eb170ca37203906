package C9

/** An analytics payload or context that names its Iglu schema. */
interface SchemaSource {
    val schema: String
}
