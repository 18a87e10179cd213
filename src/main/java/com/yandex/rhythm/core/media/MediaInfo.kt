/*
 * Holds one remote media entry: its id, URL, pixel size, kind and an optional video id. It is
 * written into an Android Parcel and read back from one by hand, one field at a time.
 */
package com.yandex.rhythm.core.media

import app.media.MediaType
import android.os.Parcel
import android.os.Parcelable

data class MediaInfo(
    val id: String,
    val url: String,
    val width: Int,
    val height: Int,
    val type: MediaType,
    val videoId: String?,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(url)
        parcel.writeInt(width)
        parcel.writeInt(height)
        // The enum goes into the parcel as its name so createFromParcel can rebuild it with
        // valueOf, which throws if the name is not a MediaType constant.
        parcel.writeString(type.name)
        parcel.writeString(videoId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MediaInfo> {
        override fun createFromParcel(parcel: Parcel): MediaInfo {
            // Fields must be read in exactly the order writeToParcel wrote them. A null for id,
            // url or type throws through !!, while videoId may come back null.
            return MediaInfo(
                id = parcel.readString()!!,
                url = parcel.readString()!!,
                width = parcel.readInt(),
                height = parcel.readInt(),
                type = MediaType.valueOf(parcel.readString()!!),
                videoId = parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<MediaInfo?> {
            return arrayOfNulls(size)
        }
    }
}
