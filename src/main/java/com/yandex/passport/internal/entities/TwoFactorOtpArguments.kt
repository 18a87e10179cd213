/*
 * Parcelable holder of a required kind string and six optional values (uid, machine-readable
 * login, team flag, pin, secret and timestamp). The nullable Boolean and Long fields are each
 * written as a presence int, followed by the value only when it is present. Creator reads that
 * same sequence back.
 */
package com.yandex.passport.internal.entities

import android.os.Parcel
import android.os.Parcelable

data class TwoFactorOtpArguments(
    val kind: String,
    val uid: String?,
    val machineReadableLogin: String?,
    val isTeam: Boolean?,
    val pin: String?,
    val secret: String?,
    val timestamp: Long?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(kind)
        out.writeString(uid)
        out.writeString(machineReadableLogin)
        // Example: a null isTeam writes just 0, false writes 1 then 0, and true writes 1 then 1.
        // The reader consumes the value int only when the presence int is non-zero; otherwise
        // every later field would shift.
        val team = isTeam
        if (team == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (team) 1 else 0)
        }
        out.writeString(pin)
        out.writeString(secret)
        val ts = timestamp
        if (ts == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(ts)
        }
    }

    class Creator : Parcelable.Creator<TwoFactorOtpArguments> {
        override fun createFromParcel(parcel: Parcel): TwoFactorOtpArguments {
            // kind is non-null in the constructor and is always written first, so the reader
            // asserts it.
            val kind = parcel.readString()!!
            val uid = parcel.readString()
            val login = parcel.readString()
            val isTeamFlag = parcel.readInt()
            val isTeam = if (isTeamFlag == 0) null else parcel.readInt() != 0
            val pin = parcel.readString()
            val secret = parcel.readString()
            val timestampFlag = parcel.readInt()
            val timestamp = if (timestampFlag == 0) null else parcel.readLong()
            return TwoFactorOtpArguments(kind, uid, login, isTeam, pin, secret, timestamp)
        }

        override fun newArray(size: Int): Array<TwoFactorOtpArguments?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TwoFactorOtpArguments> = Creator()
    }
}
