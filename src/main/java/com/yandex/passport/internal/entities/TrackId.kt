/*
 * Pairs a track id with its environment and parcels them by hand. The value string is written
 * first and the environment second. CREATOR reads them in that same order, so both sides must
 * change together.
 */
package com.yandex.passport.internal.entities

import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.internal.Environment

/**
 * A backend track id together with the environment that issued it; a track can only be used
 * against that environment.
 */
data class TrackId(
    val value: String,
    val environment: Environment,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(value)
        out.writeParcelable(environment, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TrackId> = object : Parcelable.Creator<TrackId> {
            override fun createFromParcel(parcel: Parcel): TrackId {
                // checkNotNull turns a null string or a missing environment into an
                // IllegalStateException. Without it, a TrackId would be built from nulls.
                val value = checkNotNull(parcel.readString())
                val environment = checkNotNull(parcel.readParcelable<Environment>(Environment::class.java.classLoader))
                return TrackId(value, environment)
            }

            override fun newArray(size: Int): Array<TrackId?> = arrayOfNulls(size)
        }
    }
}
