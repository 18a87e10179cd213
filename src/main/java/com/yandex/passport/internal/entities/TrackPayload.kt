/*
 * Parcelable wrapper around a string-to-string map. writeToParcel emits the entry count, followed
 * by each key and value in iteration order. Creator reads the same layout back into a
 * LinkedHashMap, so entry order survives the round trip.
 */
package com.yandex.passport.internal.entities

import android.os.Parcel
import android.os.Parcelable

data class TrackPayload(

    val payload: Map<String, String>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(payload.size)
        for ((key, value) in payload) {
            out.writeString(key)
            out.writeString(value)
        }
    }

    class Creator : Parcelable.Creator<TrackPayload> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): TrackPayload {
            // The count written first tells how many key/value pairs follow; a count of 0 yields
            // an empty map.
            val size = parcel.readInt()
            val payload = LinkedHashMap<String?, String?>(size)
            repeat(size) {
                val key = parcel.readString()
                val value = parcel.readString()
                payload[key] = value
            }
            return TrackPayload(payload as Map<String, String>)
        }

        override fun newArray(size: Int): Array<TrackPayload?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TrackPayload> = Creator()
    }
}
