/*
 * Holds one radio station's details and flattens it into an Android Parcel so it can pass between
 * components. writeToParcel and the CREATOR's createFromParcel must handle the fields in the same
 * order, with both booleans carried as ints.
 */
package com.dramemex.tamilfmradio.modal

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Channel(
    var sequence_id: Int = 0,
    var station_id: String = "",
    var station_language: String = "",
    var station_logo_url: String = "",
    var station_name: String = "",
    var station_streaming_url: String = "",
    var ListPriority: Int = 0,
    var StationIsActive: Boolean = false,
    var isFavourite: Boolean = false
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Channel> = object : Parcelable.Creator<Channel> {
            override fun createFromParcel(parcel: Parcel): Channel {
                // Reads the fields in exactly the order writeToParcel writes them, and any nonzero
                // int becomes true. The !! means a null string in the parcel throws here rather
                // than building a Channel.
                return Channel(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<Channel?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(sequence_id)
        parcel.writeString(station_id)
        parcel.writeString(station_language)
        parcel.writeString(station_logo_url)
        parcel.writeString(station_name)
        parcel.writeString(station_streaming_url)
        parcel.writeInt(ListPriority)
        // Booleans are written as 1 or 0, which the != 0 test turns back into true or false on
        // read.
        parcel.writeInt(if (StationIsActive) 1 else 0)
        parcel.writeInt(if (isFavourite) 1 else 0)
    }
}
