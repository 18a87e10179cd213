/*
 * Holds one product as a Parcelable value with field-by-field equality, hashing and a readable
 * toString. Both prices are PostProductPrice objects written inline into the same Parcel, so the
 * write side and the read side must keep the same field order and the same presence flag for the
 * optional old price.
 */
package com.yandex.rhythm.feed.impl.products.model

import android.os.Parcel
import android.os.Parcelable

class PostProduct(
    val id: String,
    val title: String,
    val siteUrl: String,
    val imageUrl: String?,
    val price: PostProductPrice,
    val oldPrice: PostProductPrice?,
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PostProduct) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (siteUrl != other.siteUrl) return false
        if (imageUrl != other.imageUrl) return false
        if (price != other.price) return false
        if (oldPrice != other.oldPrice) return false

        return true
    }

    override fun hashCode(): Int {
        // Each field is added and the sum is then multiplied by 31, so the last field, oldPrice,
        // is added without a multiplier. A null imageUrl or oldPrice contributes 0 through
        // Kotlin's nullable hashCode.
        var result = id.hashCode() * 31
        result = (result + title.hashCode()) * 31
        result = (result + siteUrl.hashCode()) * 31
        result = (result + imageUrl.hashCode()) * 31
        result = (price.hashCode() + result) * 31
        result += oldPrice.hashCode()
        return result
    }

    override fun toString(): String {
        return "PostProduct(" +
            "id=$id, " +
            "title=$title, " +
            "siteUrl=$siteUrl, " +
            "imageUrl=$imageUrl, " +
            "price=$price, " +
            "oldPrice=$oldPrice" +
            ")"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order is the wire format that PostProductCreator reads back: three strings, the
     * nullable imageUrl, the price, then a 0/1 flag. The old price follows only when the flag is
     * 1.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(siteUrl)
        dest.writeString(imageUrl)
        price.writeToParcel(dest, flags)
        if (oldPrice == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            oldPrice.writeToParcel(dest, flags)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PostProduct> = PostProductCreator()
    }

    class PostProductCreator : Parcelable.Creator<PostProduct> {
        /**
         * Arguments are evaluated left to right, which matches the write order. The !! calls throw
         * if id, title or siteUrl come back null, for example from a misaligned Parcel.
         */
        override fun createFromParcel(parcel: Parcel): PostProduct = PostProduct(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            PostProductPrice.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() != 0) PostProductPrice.CREATOR.createFromParcel(parcel) else null,
        )

        override fun newArray(size: Int): Array<PostProduct?> {
            return arrayOfNulls(size)
        }
    }
}
