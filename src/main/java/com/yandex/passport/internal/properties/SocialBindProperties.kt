/*
 * Carries a filter, theme, uid and ProviderToken for binding a social account to an existing uid.
 * These are written into a Parcel in the order filter, theme name, uid, token name, and read back
 * in that same order. uid is non-null here, so unlike SocialApplicationBindProperties no presence
 * marker is written. Both enum values travel as their constant names and are restored with
 * valueOf.
 */
package com.yandex.passport.internal.properties

import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.api.ProviderToken
import com.yandex.passport.api.SocialBindParams
import com.yandex.passport.internal.entities.Filter
import com.yandex.passport.internal.entities.Uid

data class SocialBindProperties(
    override val filter: Filter,
    override val theme: PassportTheme,
    override val uid: Uid,
    override val socialBindingConfiguration: ProviderToken
) : SocialBindParams, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The fully qualified name refers to this same class. Equality requires all four fields to
        // match, and hashCode mixes the same four fields with multiplier 31.
        if (other !is com.yandex.passport.internal.properties.SocialBindProperties) return false

        if (filter != other.filter) return false
        if (theme != other.theme) return false
        if (uid != other.uid) return false
        if (socialBindingConfiguration != other.socialBindingConfiguration) return false

        return true
    }

    override fun hashCode(): Int {
        var result = filter.hashCode()
        result = 31 * result + theme.hashCode()
        result = 31 * result + uid.hashCode()
        result = 31 * result + socialBindingConfiguration.hashCode()
        return result
    }

    override fun toString(): String {
        return "SocialBindProperties(filter=$filter, theme=$theme, uid=$uid, socialBindingConfiguration=$socialBindingConfiguration)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        filter.writeToParcel(dest, flags)
        dest.writeString(theme.name)
        uid.writeToParcel(dest, flags)
        // ProviderToken.valueOf on the read side throws IllegalArgumentException if the stored
        // name matches no constant.
        dest.writeString(socialBindingConfiguration.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SocialBindProperties> =
            object : Parcelable.Creator<SocialBindProperties> {
                override fun createFromParcel(p: Parcel): SocialBindProperties {
                    val filter: Filter = Filter.CREATOR.createFromParcel(p)
                    // Non-null for parcels written by writeToParcel, which always writes
                    // theme.name here.
                    val theme: PassportTheme = PassportTheme.valueOf(p.readString()!!)
                    val uid = Uid.CREATOR.createFromParcel(p)
                    val socialBindingConfiguration: ProviderToken =
                        ProviderToken.valueOf(p.readString()!!)
                    return SocialBindProperties(filter, theme, uid, socialBindingConfiguration)
                }

                override fun newArray(size: Int): Array<SocialBindProperties?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
