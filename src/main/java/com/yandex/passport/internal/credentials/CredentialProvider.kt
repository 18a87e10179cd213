/*
 * Writes a provider to a parcel as an int tag, followed by the client id and secret for Provided.
 * CREATOR reads the same layout back, so the tag values and field order in the two methods must
 * stay in step.
 */
package com.yandex.passport.internal.credentials

import android.os.Parcel
import android.os.Parcelable

/**
 * Where a request takes the OAuth client credentials from: none, the host app's properties for
 * the request's environment, or the ones the caller passed.
 */
sealed class CredentialProvider : Parcelable {

    object NoCredentials : CredentialProvider()

    object FromProperties : CredentialProvider()

    class Provided(val credentials: ClientCredentials) : CredentialProvider()

    override fun describeContents(): Int = 0

    /**
     * Tags are 0 and 1 for the two objects and 2 for Provided. For example, Provided with id "a"
     * and secret "b" writes 2, "a", "b".
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        when (this) {
            NoCredentials -> dest.writeInt(0)
            FromProperties -> dest.writeInt(1)
            is Provided -> {
                dest.writeInt(2)
                dest.writeString(credentials.clientId)
                dest.writeString(credentials.clientSecret)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CredentialProvider> = object : Parcelable.Creator<CredentialProvider> {
            // The objects come back as the same singletons, so `when` checks on them still hold.
            // Provided comes back wrapping Credentials, whatever ClientCredentials type was
            // written, with id then secret read in write order.
            override fun createFromParcel(parcel: Parcel): CredentialProvider = when (parcel.readInt()) {
                0 -> NoCredentials
                1 -> FromProperties
                else -> Provided(Credentials(checkNotNull(parcel.readString()), checkNotNull(parcel.readString())))
            }

            override fun newArray(size: Int): Array<CredentialProvider?> = arrayOfNulls(size)
        }
    }
}
