/*
 * Carries a post's identity, recommendation request id, product ids, feed position, business id
 * and feed mode across process and screen boundaries by writing them to and reading them from a
 * Parcel by hand.
 */
package com.yandex.rhythm.post

import android.os.Parcel
import android.os.Parcelable

import com.yandex.rhythm.feed.impl.FeedMode

data class PostMetadata(
    val id: String,
    val djRequestId: String?,
    val productsIds: List<String>?,
    val position: Int,
    val businessId: String?,
    val feedMode: FeedMode,
) : Parcelable {

    /**
     * Alias of id, so postId and id always return the same value.
     */
    val postId: String get() = id

    /**
     * Fields are written in a fixed order that createFromParcel reads back in the same order, so
     * any added, removed or reordered field must change both methods together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(djRequestId)
        parcel.writeStringList(productsIds)
        parcel.writeInt(position)
        parcel.writeString(businessId)
        parcel.writeParcelable(feedMode, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PostMetadata> {
        override fun createFromParcel(parcel: Parcel): PostMetadata {
            return PostMetadata(
                parcel.readString()!!,
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readParcelable<FeedMode>(PostMetadata::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<PostMetadata?> {
            return arrayOfNulls(size)
        }
    }
}
