/*
 * Parcelable order detail for passing between Android components; writeToParcel and CREATOR must
 * handle the five fields in the same order and types.
 */
package com.talvoza.mymovie.model

import android.os.Parcel
import android.os.Parcelable

/**
 * 订单详情Parcelable对象
 */
data class OrderData(
    val user_id: Int,
    val order_code: String,
    val order_price: String,
    val order_time: Long,
    val order_points: Int
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(user_id)
        parcel.writeString(order_code)
        parcel.writeString(order_price)
        parcel.writeLong(order_time)
        parcel.writeInt(order_points)
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<OrderData> {
        override fun createFromParcel(parcel: Parcel): OrderData {
            // Reads mirror the write order; the !! on strings relies on the non-null fields having
            // been written.
            return OrderData(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<OrderData?> {
            return arrayOfNulls(size)
        }
    }
}
