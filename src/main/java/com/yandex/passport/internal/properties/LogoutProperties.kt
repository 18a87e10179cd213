/*
 * Carries what a logout needs and moves it through a Parcel: uid, theme, optional source, the
 * white-label and on-device-logout flags, and progress settings. The nested Builder is the
 * PostProductInsertAdapter form of these values, where the caller sets uid, may change theme and
 * may call enableLogoutOnDevice. The Builder supplies fixed values for everything else.
 * writeToParcel and createFromParcel must walk the six fields in the same order, because the
 * reader consumes them by position.
 */
package com.yandex.passport.internal.properties

import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.api.AccountUid
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.api.PostProductInsertAdapter
import com.yandex.passport.api.ProgressAnimation
import com.yandex.passport.api.ProgressBackground
import com.yandex.passport.api.ProgressSize
import com.yandex.passport.api.ResponseWithDate
import com.yandex.passport.internal.entities.Uid

data class LogoutProperties(
    override val uid: Uid,
    override val theme: PassportTheme,
    override val source: String?,
    override val isWhiteLabel: Boolean,
    override val canLogoutOnDevice: Boolean,
    override val progressProperties: ProgressProperties
) : PostProductInsertAdapter, Parcelable {

    /**
     * isWhiteLabel is false and source is null on every builder, and progressProperties is built
     * once per builder from the Default animation, size and background. Only uid, theme and
     * canLogoutOnDevice can differ between builders.
     */
    class Builder : PostProductInsertAdapter.Builder {
        /**
         * lateinit, so reading uid before it is assigned throws
         * UninitializedPropertyAccessException.
         */
        override lateinit var uid: AccountUid
        private var canLogoutOnDeviceValue: Boolean = false
        /**
         * FOLLOW_SYSTEM is the theme whenever the caller does not set one.
         */
        override var theme: PassportTheme = PassportTheme.FOLLOW_SYSTEM

        private val progressPropertiesValue: ResponseWithDate =
            ProgressPropertiesMapper.from(ProgressProperties.Builder().apply {
                animation = ProgressAnimation.Default
                size = ProgressSize.Default
                background = ProgressBackground.Default
            })

        override val isWhiteLabel: Boolean
            get() = false
        override val progressProperties: ResponseWithDate
            get() = progressPropertiesValue
        override val source: String?
            get() = null
        override val canLogoutOnDevice: Boolean
            get() = canLogoutOnDeviceValue

        /**
         * The builder has no method that clears the flag, so once this is called canLogoutOnDevice
         * stays true.
         */
        override fun enableLogoutOnDevice() {
            canLogoutOnDeviceValue = true
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        uid.writeToParcel(dest, flags)
        dest.writeString(theme.name)
        // writeString accepts null, so a missing source comes back as null from readString.
        dest.writeString(source)
        // Booleans travel as ints 1 or 0, and the reader treats any nonzero value as true.
        dest.writeInt(if (isWhiteLabel) 1 else 0)
        dest.writeInt(if (canLogoutOnDevice) 1 else 0)
        progressProperties.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LogoutProperties> =
            object : Parcelable.Creator<LogoutProperties> {
                override fun createFromParcel(p: Parcel): LogoutProperties {
                    val uid: Uid = Uid.CREATOR.createFromParcel(p)
                    val theme: PassportTheme = PassportTheme.valueOf(p.readString()!!)
                    val source = p.readString()
                    val isWhiteLabel = p.readInt() != 0
                    val canLogoutOnDevice = p.readInt() != 0
                    val progressProperties: ProgressProperties =
                        ProgressProperties.CREATOR.createFromParcel(p)
                    return LogoutProperties(
                        uid, theme, source, isWhiteLabel, canLogoutOnDevice, progressProperties
                    )
                }

                override fun newArray(size: Int): Array<LogoutProperties?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
