package com.renvalio.checkout.api.model.response

import kotlinx.serialization.Serializable

/**
 * Allow for notes to be applied at certain levels of the chosen purchase.
 *
 * @property type The type about which the note is making a comment.
 * @property note The note put on the item.
 * */
@Serializable
data class ItemLevelNotes(
    /** The type about which the note is making a comment. **/
    val type: String? = null,
    /** The note put on the item. **/
    val note: String? = null
)
