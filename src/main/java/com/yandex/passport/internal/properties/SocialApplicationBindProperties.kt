/*
 * Describes binding a social application (account filter, theme, optional uid, application name
 * and optional client id) and carries it through a Parcel. The data class implements no API
 * interface itself. Its Builder implements PassportSocialApplicationBindProperties with
 * PageInsertAdapter and AccountUid types instead of this class's Filter and Uid. Because uid may
 * be null, the parcel holds a presence marker before it, so the reader knows whether Uid data
 * follows.
 */
package com.yandex.passport.internal.properties

import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.api.PageInsertAdapter
import com.yandex.passport.api.AccountUid
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.api.PassportSocialApplicationBindProperties
import com.yandex.passport.internal.entities.Filter
import com.yandex.passport.internal.entities.Uid

data class SocialApplicationBindProperties(
    val filter: Filter,
    val theme: PassportTheme,
    val uid: Uid?,
    val applicationName: String,
    val clientId: String?
) : Parcelable {

    /**
     * filter, theme and applicationName are lateinit and must be set before they are read; uid and
     * clientId start as null.
     */
    class Builder : PassportSocialApplicationBindProperties {
        override lateinit var filter: PageInsertAdapter
        override lateinit var theme: PassportTheme
        override var uid: AccountUid? = null
        override lateinit var applicationName: String
        override var clientId: String? = null
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SocialApplicationBindProperties) return false

        if (filter != other.filter) return false
        if (theme != other.theme) return false
        if (uid != other.uid) return false
        if (applicationName != other.applicationName) return false
        if (clientId != other.clientId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = filter.hashCode()
        result = 31 * result + theme.hashCode()
        // A null uid or clientId contributes 0 to the hash, so two instances with both null and
        // equal other fields still hash alike.
        result = 31 * result + (uid?.hashCode() ?: 0)
        result = 31 * result + applicationName.hashCode()
        result = 31 * result + (clientId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SocialApplicationBindProperties(filter=$filter, theme=$theme, uid=$uid, " +
                "applicationName=$applicationName, clientId=$clientId)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        filter.writeToParcel(dest, flags)
        dest.writeString(theme.name)
        // Marker 0 means no Uid follows and 1 means a Uid is written right after it. Without the
        // marker, the reader could not tell whether the next bytes are a Uid or the application
        // name.
        if (uid == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            uid!!.writeToParcel(dest, flags)
        }
        dest.writeString(applicationName)
        dest.writeString(clientId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SocialApplicationBindProperties> =
            object : Parcelable.Creator<SocialApplicationBindProperties> {
                override fun createFromParcel(p: Parcel): SocialApplicationBindProperties {
                    val filter: Filter = Filter.CREATOR.createFromParcel(p)
                    val theme: PassportTheme = PassportTheme.valueOf(p.readString()!!)
                    // Any nonzero marker is taken to mean a Uid follows, matching the 1 written by
                    // writeToParcel.
                    val binding = p.readInt()
                    var uid: Uid? = null
                    if (binding != 0) {
                        uid = Uid.CREATOR.createFromParcel(p)
                    }
                    // applicationName is written as a non-null string, so the !! below holds for
                    // parcels from writeToParcel; clientId may come back as null.
                    val applicationName = p.readString()
                    val clientId = p.readString()
                    return SocialApplicationBindProperties(
                        filter, theme, uid, applicationName!!, clientId
                    )
                }

                override fun newArray(size: Int): Array<SocialApplicationBindProperties?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
