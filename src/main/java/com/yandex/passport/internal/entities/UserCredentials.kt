/*
 * Parcelable data class holding an Environment, a login, a password and an optional avatar URL.
 * writeToParcel emits them in that order, with the environment as a nested Parcelable, and Creator
 * reads them back in the same order.
 */
package com.yandex.passport.internal.entities

import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.internal.Environment

data class UserCredentials(
    val environment: Environment,
    val login: String,
    val password: String,
    val avatarUrl: String?
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(environment, flags)
        parcel.writeString(login)
        parcel.writeString(password)
        parcel.writeString(avatarUrl)
    }

    class Creator : Parcelable.Creator<UserCredentials> {
        override fun createFromParcel(parcel: Parcel): UserCredentials {
            // Environment, login and password are non-null in the constructor, so the reader
            // asserts each of them; only avatarUrl may come back null.
            val env = parcel.readParcelable<Environment>(UserCredentials::class.java.classLoader)!!
            val login = parcel.readString()!!
            val password = parcel.readString()!!
            val avatarUrl = parcel.readString()
            return UserCredentials(
                environment = env,
                login = login,
                password = password,
                avatarUrl = avatarUrl
            )
        }

        override fun newArray(size: Int): Array<UserCredentials?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserCredentials> = Creator()
    }
}
