package com.yandex.passport.internal.properties

import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.api.LoginOptions
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.internal.entities.Uid

/**
 * The SDK's own form of the host app's [LoginOptions]; it travels between the SDK's screens.
 */
data class LoginProperties(
    override val theme: PassportTheme,
    override val uid: Uid?,
    override val loginHint: String?,
    override val source: String?,
    override val isNewUser: Boolean,
) : LoginOptions, Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(theme.name)
        dest.writeParcelable(uid, flags)
        dest.writeString(loginHint)
        dest.writeString(source)
        dest.writeInt(if (isNewUser) 1 else 0)
    }

    companion object {
        @JvmStatic
        fun from(options: LoginOptions): LoginProperties = options as? LoginProperties ?: LoginProperties(
            theme = options.theme,
            uid = options.uid?.let { Uid.fromPassportUid(it) },
            loginHint = options.loginHint,
            source = options.source,
            isNewUser = options.isNewUser,
        )

        @JvmField
        val CREATOR = object : Parcelable.Creator<LoginProperties> {
            override fun createFromParcel(parcel: Parcel) = LoginProperties(
                PassportTheme.valueOf(parcel.readString()!!),
                parcel.readParcelable(Uid::class.java.classLoader),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() == 1,
            )

            override fun newArray(size: Int) = arrayOfNulls<LoginProperties>(size)
        }
    }
}
