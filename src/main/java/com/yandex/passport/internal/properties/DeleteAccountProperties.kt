/*
 * Holds the account uid, progress-indicator settings and theme used when deleting an account, and
 * moves them through an Android Parcel. A Parcel is read by position, so writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order: uid, then progress
 * properties, then the theme's enum name.
 */
package com.yandex.passport.internal.properties

import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.api.ClearPagesStatement
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.internal.entities.Uid

class DeleteAccountProperties(
    override val uid: Uid,
    override val progressProperties: ProgressProperties,
    override val theme: PassportTheme
) : ClearPagesStatement, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Two instances are equal only when uid, progressProperties and theme all match; hashCode
     * mixes the same three fields, so equal objects hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeleteAccountProperties) return false

        if (uid != other.uid) return false
        if (progressProperties != other.progressProperties) return false
        if (theme != other.theme) return false

        return true
    }

    /**
     * With field hashes a, b and c the result is (31 * a + b) * 31 + c, e.g. 1, 2, 3 give (31 + 2)
     * * 31 + 3 = 1026.
     */
    override fun hashCode(): Int {
        var result = uid.hashCode()
        result = 31 * result + progressProperties.hashCode()
        result = 31 * result + theme.hashCode()
        return result
    }

    override fun toString(): String {
        return "DeleteAccountProperties(uid=$uid, progressProperties=$progressProperties, theme=$theme)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        uid.writeToParcel(dest, flags)
        progressProperties.writeToParcel(dest, flags)
        // The theme is written as its constant name, which PassportTheme.valueOf turns back into
        // the constant on read.
        dest.writeString(theme.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeleteAccountProperties> =
            object : Parcelable.Creator<DeleteAccountProperties> {
                override fun createFromParcel(p: Parcel): DeleteAccountProperties {
                    val uid = Uid.CREATOR.createFromParcel(p)
                    val progressProperties: ProgressProperties =
                        ProgressProperties.CREATOR.createFromParcel(p)
                    // The string is non-null for parcels produced by writeToParcel; valueOf throws
                    // IllegalArgumentException if the name matches no constant.
                    val theme: PassportTheme = PassportTheme.valueOf(p.readString()!!)
                    return DeleteAccountProperties(uid, progressProperties, theme)
                }

                override fun newArray(size: Int): Array<DeleteAccountProperties?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
