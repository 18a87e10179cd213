/*
 * Parcelable data class carrying an optional phone number, email, first name and last name, and
 * implementing the public PassportTurboAuthParams interface. The secondary constructor copies any
 * PassportTurboAuthParams implementation into this class so that it can be parcelled.
 */
package com.yandex.passport.internal.entities

import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.api.PassportTurboAuthParams

data class TurboAuthParams(
    override val phoneNumber: String?,
    override val email: String?,
    override val firstName: String?,
    override val lastName: String?
) : Parcelable, PassportTurboAuthParams {

    constructor(params: PassportTurboAuthParams) : this(params.phoneNumber, params.email, params.firstName, params.lastName)

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields go out in a fixed order that Creator reads back in the same order; every field may be
     * null, and writeString and readString carry the null through.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(phoneNumber)
        out.writeString(email)
        out.writeString(firstName)
        out.writeString(lastName)
    }

    class Creator : Parcelable.Creator<TurboAuthParams> {
        override fun createFromParcel(parcel: Parcel): TurboAuthParams {
            val phone = parcel.readString()
            val email = parcel.readString()
            val first = parcel.readString()
            val last = parcel.readString()
            return TurboAuthParams(phone, email, first, last)
        }

        override fun newArray(size: Int): Array<TurboAuthParams?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TurboAuthParams> = Creator()
    }
}
