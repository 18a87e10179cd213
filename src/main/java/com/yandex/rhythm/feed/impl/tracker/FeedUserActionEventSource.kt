/*
 * Parcelable singleton event source. It writes a single int marker, and reading it back consumes
 * that int and returns the same object.
 */
package com.yandex.rhythm.feed.impl.tracker

import android.os.Parcel
import android.os.Parcelable

import com.yandex.rhythm.core.tracker.UserActionEventSource

data object FeedUserActionEventSource :
    UserActionEventSource {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    override fun describeContents(): Int = 0

    @JvmField
    val CREATOR = object : Parcelable.Creator<FeedUserActionEventSource> {
        override fun createFromParcel(parcel: Parcel): FeedUserActionEventSource {
            // The value is read only to keep the parcel position in step with writeToParcel; it is
            // never checked.
            parcel.readInt()
            return FeedUserActionEventSource
        }

        override fun newArray(size: Int): Array<FeedUserActionEventSource?> {
            return arrayOfNulls(size)
        }
    }
}
