/*
 * Holds the uid of the account to make current together with progress-indicator settings, and
 * parcels them as the uid followed by the progress properties. The nested Builder is the LruCache2
 * form, where the caller sets only uid and the progress settings are the defaults.
 * createFromParcel reads the two values back in the same order that writeToParcel writes them.
 */
package com.yandex.passport.internal.properties

import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.api.AccountUid
import com.yandex.passport.api.LruCache2
import com.yandex.passport.api.ProgressAnimation
import com.yandex.passport.api.ProgressBackground
import com.yandex.passport.api.ProgressSize
import com.yandex.passport.api.ResponseWithDate
import com.yandex.passport.internal.entities.Uid

data class SetCurrentAccountProperties(
    override val uid: Uid,
    override val progressProperties: ProgressProperties
) : LruCache2, Parcelable {

    /**
     * progressProperties is computed once per builder from the Default animation, size and
     * background, and the builder offers no way to change it.
     */
    class Builder : LruCache2 {
        /**
         * Must be assigned before it is read, or UninitializedPropertyAccessException is thrown.
         */
        override lateinit var uid: AccountUid

        override val progressProperties: ResponseWithDate =
            ProgressPropertiesMapper.from(ProgressProperties.Builder().apply {
                animation = ProgressAnimation.Default
                size = ProgressSize.Default
                background = ProgressBackground.Default
            })
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SetCurrentAccountProperties) return false

        // Equality and hashCode use uid and progressProperties only, so two instances with the
        // same uid but different progress sizes are unequal.
        if (uid != other.uid) return false
        if (progressProperties != other.progressProperties) return false

        return true
    }

    override fun hashCode(): Int {
        var result = uid.hashCode()
        result = 31 * result + progressProperties.hashCode()
        return result
    }

    override fun toString(): String {
        return "SetCurrentAccountProperties(uid=$uid, progressProperties=$progressProperties)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        uid.writeToParcel(dest, flags)
        // Writes three nested parcelables via ProgressProperties.writeToParcel, which
        // ProgressProperties.CREATOR reads back in the same sequence.
        progressProperties.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SetCurrentAccountProperties> =
            object : Parcelable.Creator<SetCurrentAccountProperties> {
                override fun createFromParcel(p: Parcel): SetCurrentAccountProperties {
                    val uid = Uid.CREATOR.createFromParcel(p)
                    val progressProperties: ProgressProperties =
                        ProgressProperties.CREATOR.createFromParcel(p)
                    return SetCurrentAccountProperties(uid, progressProperties)
                }

                override fun newArray(size: Int): Array<SetCurrentAccountProperties?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
