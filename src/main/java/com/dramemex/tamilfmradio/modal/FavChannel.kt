/*
 * Pairs a station id with an optional sequence id and makes the pair Parcelable. The write and
 * read sides share one layout: a presence int, then the sequence id only when that int is 1, then
 * the station id.
 */
package com.dramemex.tamilfmradio.modal

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class FavChannel(
    var sequence_id: Int? = null,
    var station_id: String = "",
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FavChannel> = object : Parcelable.Creator<FavChannel> {
            override fun createFromParcel(parcel: Parcel): FavChannel {
                return FavChannel(
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<FavChannel?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A presence flag precedes the optional sequence id
        val sequence_id = this.sequence_id
        if (sequence_id != null) {
            parcel.writeInt(1)
            parcel.writeInt(sequence_id)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(station_id)
    }
}
