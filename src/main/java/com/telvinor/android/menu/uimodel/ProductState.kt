package com.telvinor.android.menu.uimodel

import android.os.Parcel
import android.os.Parcelable

/** The product lists' view state kept over recreation: the product whose sizes are open. */
class ProductState(var expandedProductId: String? = null) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(expandedProductId)

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ProductState> {
        override fun createFromParcel(source: Parcel) = ProductState(source.readString())

        override fun newArray(size: Int) = arrayOfNulls<ProductState>(size)
    }
}
