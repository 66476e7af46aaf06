/*
 * Carries one episode label through a Parcel, keeping its text, optional tag and position in a
 * source array.
 */
package com.talvoza.mymovie.model

import android.os.Parcel
import android.os.Parcelable

data class EpisodeDisplayItem(
    val index: Int,       // 源数组中的索引
    val displayName: String, // 标签显示文本
    val tag: String? = null
) : Parcelable {

    /**
     * The field order must match the reads in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(index)
        dest.writeString(displayName)
        dest.writeString(tag)
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<EpisodeDisplayItem> {
        /**
         * The values are read in write order; displayName is never written as null, so the !!
         * expects a string.
         */
        override fun createFromParcel(parcel: Parcel) = EpisodeDisplayItem(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<EpisodeDisplayItem>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EpisodeDisplayItem> = Creator()
    }
}
