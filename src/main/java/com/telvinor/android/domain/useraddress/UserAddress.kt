package com.telvinor.android.domain.useraddress

import com.google.gson.annotations.SerializedName

/** One of the signed-in user's saved delivery addresses. */
data class UserAddress(
    @SerializedName("street") val street: String,
    @SerializedName("postcode") val postcode: String,
    @SerializedName("city") val city: String,
)
