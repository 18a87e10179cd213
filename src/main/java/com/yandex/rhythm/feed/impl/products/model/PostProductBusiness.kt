/*
 * Holds a business entry as a Parcelable value, with field-by-field equality, hashing and
 * toString. The entry has an id, optional site, avatar and short-site strings, and a button title.
 * Only id and buttonTitle are non-null. The strings are written as plain strings, while
 * buttonTitle, a Text, is nested as its own Parcelable.
 */
package com.yandex.rhythm.feed.impl.products.model

import android.os.Parcel
import android.os.Parcelable
import com.yandex.rhythm.core.Text

class PostProductBusiness(
    val id: String,
    val siteUrl: String?,
    val avatarUrl: String?,
    val shortSite: String?,
    val buttonTitle: Text,
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PostProductBusiness) return false

        if (id != other.id) return false
        if (siteUrl != other.siteUrl) return false
        if (avatarUrl != other.avatarUrl) return false
        if (shortSite != other.shortSite) return false
        if (buttonTitle != other.buttonTitle) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the usual 31-multiplier chain starting from id. A null siteUrl, avatarUrl or
        // shortSite hashes to 0.
        var result = id.hashCode()
        result = 31 * result + siteUrl.hashCode()
        result = 31 * result + avatarUrl.hashCode()
        result = 31 * result + shortSite.hashCode()
        result = 31 * result + buttonTitle.hashCode()
        return result
    }

    override fun toString(): String {
        return "PostProductBusiness(" +
            "id=$id, " +
            "siteUrl=$siteUrl, " +
            "avatarUrl=$avatarUrl, " +
            "shortSite=$shortSite, " +
            "buttonTitle=$buttonTitle" +
            ")"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(siteUrl)
        dest.writeString(avatarUrl)
        dest.writeString(shortSite)
        // writeParcelable also records the class name, which is why the read side passes a class
        // loader to readParcelable.
        dest.writeParcelable(buttonTitle, flags)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PostProductBusiness> = PostProductBusinessCreator()
    }

    class PostProductBusinessCreator : Parcelable.Creator<PostProductBusiness> {
        /**
         * Fields are read in the order they were written. The !! calls throw if id or the Text
         * read back is null.
         */
        override fun createFromParcel(parcel: Parcel): PostProductBusiness = PostProductBusiness(
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readParcelable<Text>(PostProductBusiness::class.java.classLoader)!!,
        )

        override fun newArray(size: Int): Array<PostProductBusiness?> {
            return arrayOfNulls(size)
        }
    }
}
