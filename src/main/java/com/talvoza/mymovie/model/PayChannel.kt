/*
 * Describes one payment option for the user to pick, with an icon under either of two keys. It is
 * Parcelable so it can pass between Android components. The order of writes must match the order
 * of reads below.
 */
package com.talvoza.mymovie.model

import android.os.Parcelable

data class PayChannel(
    val pay_key: String,
    val pay_name: String,
    val pay_icon: String? = null,
    val pay_ico: String? = null
) : Parcelable {
    /**
     * Returns pay_icon when it is set, otherwise pay_ico, otherwise null.
     */
    fun getIconUrl() = pay_icon ?: pay_ico

    override fun describeContents() = 0
    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        dest.writeString(pay_key)
        dest.writeString(pay_name)
        dest.writeString(pay_icon)
        dest.writeString(pay_ico)
    }
    companion object CREATOR : Parcelable.Creator<PayChannel> {
        override fun createFromParcel(parcel: android.os.Parcel): PayChannel {
            // Reads in the order writeToParcel wrote; the !! throws if the key or name comes back
            // null.
            return PayChannel(parcel.readString()!!, parcel.readString()!!,
                parcel.readString(), parcel.readString())
        }
        override fun newArray(size: Int) = arrayOfNulls<PayChannel>(size)
    }
}
