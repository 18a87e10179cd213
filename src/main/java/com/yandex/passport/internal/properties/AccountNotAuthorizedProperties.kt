/*
 * Describes the options for an account that is not authorized, namely its uid, a theme, an
 * optional message and login properties, and parcels them for Android. The nested builder fills
 * the same options interface and converts an external account uid to the internal Uid type.
 * writeToParcel writes the uid and login properties inline through their own writeToParcel, and
 * the creator reads them back with their CREATOR objects in the same order, so the two sequences
 * must stay aligned.
 */
package com.yandex.passport.internal.properties

import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.api.AccountNotAuthorizedOptions
import com.yandex.passport.api.AccountNotAuthorizedOptionsBuilder
import com.yandex.passport.api.AccountUid
import com.yandex.passport.api.LoginOptions
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.internal.entities.Uid

data class AccountNotAuthorizedProperties(
    override val uid: Uid,
    override val theme: PassportTheme,
    override val message: String?,
    override val loginProperties: LoginProperties
) : AccountNotAuthorizedOptions, Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Written without a class header, so the creator must call Uid.CREATOR directly at this
        // same position rather than using readParcelable.
        uid.writeToParcel(dest, flags)
        // Theme goes by enum name, and message may be null since writeString accepts null.
        dest.writeString(theme.name)
        dest.writeString(message)
        loginProperties.writeToParcel(dest, flags)
    }

    /**
     * Each lateinit property throws UninitializedPropertyAccessException if it is read before
     * being assigned.
     */
    class AccountNotAuthorizedPropertiesBuilder : AccountNotAuthorizedOptionsBuilder {
        override lateinit var uid: AccountUid
            /**
             * Outside code can set uid only through uid(), which performs the conversion.
             */
            private set
        override lateinit var theme: PassportTheme
        override var message: String? = null
        override lateinit var loginProperties: LoginOptions

        /**
         * Converts the public AccountUid into the internal Uid and returns the builder so calls
         * can be chained.
         */
        override fun uid(uid: AccountUid): AccountNotAuthorizedPropertiesBuilder {
            this.uid = Uid.fromPassportUid(uid)
            return this
        }

    }

    class AccountNotAuthorizedPropertiesCreator : Parcelable.Creator<AccountNotAuthorizedProperties> {
        /**
         * Reads in write order: inline uid, theme name, nullable message, then inline login
         * properties. An unknown theme name makes valueOf throw.
         */
        override fun createFromParcel(parcel: Parcel) =
            AccountNotAuthorizedProperties(
                Uid.CREATOR.createFromParcel(parcel),
                PassportTheme.valueOf(parcel.readString()!!),
                parcel.readString(),
                LoginProperties.CREATOR.createFromParcel(parcel)
            )

        override fun newArray(size: Int) = arrayOfNulls<AccountNotAuthorizedProperties>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccountNotAuthorizedProperties> = AccountNotAuthorizedPropertiesCreator()
    }
}
