/*
 * Represents a price as a currency string, an integer part and an optional fractional part, as a
 * Parcelable with value equality. The fractional part is written behind a 0/1 presence flag, which
 * the creator checks before reading it.
 */
package com.yandex.rhythm.feed.impl.products.model

import android.os.Parcel
import android.os.Parcelable

class PostProductPrice(
    val currency: String,
    val integerPart: Int,
    val fractionalPart: Int?,
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PostProductPrice) return false

        if (currency != other.currency) return false
        if (integerPart != other.integerPart) return false
        if (fractionalPart != other.fractionalPart) return false

        return true
    }

    override fun hashCode(): Int {
        // Example: integerPart 5 with a null fractionalPart gives (currency.hashCode() * 31 + 5) *
        // 31 + 0, since an Int hashes to itself and null hashes to 0.
        var result = currency.hashCode() * 31
        result = (result + integerPart.hashCode()) * 31
        result += fractionalPart.hashCode()
        return result
    }

    override fun toString(): String {
        return "PostProductPrice(" +
            "currency=$currency, " +
            "integerPart=$integerPart, " +
            "fractionalPart=$fractionalPart" +
            ")"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(currency)
        dest.writeInt(integerPart)
        if (fractionalPart == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(fractionalPart)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PostProductPrice> = PostProductPriceCreator()
    }

    class PostProductPriceCreator : Parcelable.Creator<PostProductPrice> {
        /**
         * Reads the currency, the integer part, then the flag. Only a nonzero flag is followed by
         * the fractional value, so the flag must be read even when null was written.
         */
        override fun createFromParcel(parcel: Parcel): PostProductPrice = PostProductPrice(
            parcel.readString()!!,
            parcel.readInt(),
            if (parcel.readInt() != 0) parcel.readInt() else null,
        )

        override fun newArray(size: Int): Array<PostProductPrice?> {
            return arrayOfNulls(size)
        }
    }
}
