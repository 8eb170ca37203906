package com.telvinor.android.repositories.checkout.deliveryaddress.model

/** A delivery address as the checkout form saved it. */
data class DeliveryAddressDataModel(val street: String, val houseNumber: String, val postcode: String, val city: String)
