package com.renvalio.menu.groupordering

import android.os.Parcel
import android.os.Parcelable

/** What the group-ordering flow starts with: a group order to create or one to join. */
sealed interface GroupOrderParams : Parcelable

/** A new group order at [restaurantId], hosted by [hostName]; the host's current basket becomes its first items. */
data class CreateGroupOrderParams(
    val restaurantId: String,
    val restaurantName: String,
    val hostName: String,
    val menuType: String = "FOOD",
) : GroupOrderParams {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(restaurantId)
        dest.writeString(restaurantName)
        dest.writeString(hostName)
        dest.writeString(menuType)
    }

    companion object CREATOR : Parcelable.Creator<CreateGroupOrderParams> {
        override fun createFromParcel(parcel: Parcel) =
            CreateGroupOrderParams(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<CreateGroupOrderParams>(size)
    }
}

/** A participant joining a group order under [participantName]; [orderCompleted] when the order was already placed. */
data class ParticipantGroupOrderParams(
    val participantName: String,
    val orderCompleted: Boolean = false,
) : GroupOrderParams {
    fun isOrderCompleted() = orderCompleted

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(participantName)
        dest.writeInt(if (orderCompleted) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<ParticipantGroupOrderParams> {
        override fun createFromParcel(parcel: Parcel) = ParticipantGroupOrderParams(parcel.readString()!!, parcel.readInt() == 1)

        override fun newArray(size: Int) = arrayOfNulls<ParticipantGroupOrderParams>(size)
    }
}
