/*
 * Holds the server's answer to a payment request, made Parcelable so it can travel between Android
 * components. It writes the int first, then three strings.
 */
package com.talvoza.mymovie.model

import android.os.Parcelable

data class PayResponse(
    val code: Int,
    val payurl: String,
    val pay_type: String,
    val message: String? = null
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        dest.writeInt(code)
        dest.writeString(payurl)
        dest.writeString(pay_type)
        dest.writeString(message)
    }
    companion object CREATOR : Parcelable.Creator<PayResponse> {
        override fun createFromParcel(parcel: android.os.Parcel): PayResponse {
            // Must read in writeToParcel's order; payurl and pay_type must be non-null, or !!
            // throws.
            return PayResponse(parcel.readInt(), parcel.readString()!!,
                parcel.readString()!!, parcel.readString())
        }
        override fun newArray(size: Int) = arrayOfNulls<PayResponse>(size)
    }
}
