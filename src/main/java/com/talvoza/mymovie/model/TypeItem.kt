/*
 * Holds an id and name pair that implements Android Parcelable, so it can be written to a Parcel
 * and rebuilt through the CREATOR companion.
 */
package com.talvoza.mymovie.model

import android.os.Parcel
import android.os.Parcelable

data class TypeItem(
    val id: String,
    val name: String
) : Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them, id then name, and turns a missing
     * string into an empty one.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )
    
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
    }
    
    override fun describeContents(): Int = 0
    
    companion object CREATOR : Parcelable.Creator<TypeItem> {
        override fun createFromParcel(parcel: Parcel): TypeItem = TypeItem(parcel)
        override fun newArray(size: Int): Array<TypeItem?> = arrayOfNulls(size)
    }
}
