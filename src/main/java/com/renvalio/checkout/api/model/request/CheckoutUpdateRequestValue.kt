/*
 * The value of a checkout update (JSON Patch) operation. CheckoutUpdateRequestValueSerializer writes
 * each kind as its own plain object, without a type discriminator.
 */
package com.renvalio.checkout.api.model.request

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Sealed, and serialize uses its when as an expression, so adding a subclass without a matching
 * branch stops that when from compiling.
 */
sealed class CheckoutUpdateRequestValue

/**
 * Does not extend CheckoutUpdateRequestValue, so it is written by its own generated serializer
 * rather than through CheckoutUpdateRequestValueSerializer.
 */
@Serializable
data class CheckoutUpdateRequestVoucher(
    val code: String,
)

object CheckoutUpdateRequestValueSerializer : KSerializer<CheckoutUpdateRequestValue> {
    /**
     * Names the type but declares no elements. The real shape comes from whichever subclass
     * serializer serialize picks.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("CheckoutUpdateRequestValue")

    /**
     * Each branch smart-casts the value and hands it to its subclass's generated serializer, which
     * writes that subclass's fields as the whole value.
     */
    override fun serialize(encoder: Encoder, value: CheckoutUpdateRequestValue) = when (value) {
        is CheckoutUpdateRequestAdditionalProducts ->
            encoder.encodeSerializableValue(CheckoutUpdateRequestAdditionalProducts.serializer(), value)
        is CheckoutUpdateRequestCustomer -> encoder.encodeSerializableValue(CheckoutUpdateRequestCustomer.serializer(), value)
        is CheckoutUpdateRequestCustomerDob ->
            encoder.encodeSerializableValue(CheckoutUpdateRequestCustomerDob.serializer(), value)
        is CheckoutUpdateRequestDeliveryOptions ->
            encoder.encodeSerializableValue(CheckoutUpdateRequestDeliveryOptions.serializer(), value)
        is CheckoutUpdateRequestFulfilment ->
            encoder.encodeSerializableValue(CheckoutUpdateRequestFulfilment.serializer(), value)
        is CheckoutUpdateRequestMembership ->
            encoder.encodeSerializableValue(CheckoutUpdateRequestMembership.serializer(), value)
    }

    /**
     * Reading always throws, so this serializer works only for request bodies and cannot decode a
     * response.
     */
    override fun deserialize(decoder: Decoder): CheckoutUpdateRequestValue =
        throw SerializationException("a checkout update value is only sent, never read")
}
