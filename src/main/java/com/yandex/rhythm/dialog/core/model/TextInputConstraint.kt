/*
 * Models validation rules for a text input as a sealed hierarchy, so a when over a constraint can
 * cover every case. Each rule carries the Text to show when it fails. Each subclass writes and
 * reads itself and has its own CREATOR, so the concrete type decides how the data comes back. The
 * two length rules write their Int limit before the error text and read them back in the same
 * order.
 */
package com.yandex.rhythm.dialog.core.model

import android.os.Parcel
import android.os.Parcelable
import com.yandex.rhythm.core.Text

public sealed class TextInputConstraint(public open val errorText: Text) : Parcelable {

    /**
     * This is a data class, so two NotEmpty instances with equal text are equal. MaxLength and
     * MinLength are not data classes, so they compare by identity.
     */
    public data class NotEmpty(
        override val errorText: Text = Text.Res(R.string.rhythm_input_empty_validation_error, null)
    ) : TextInputConstraint(errorText) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(errorText, flags)
        }

        public companion object {
            @JvmField
            public val CREATOR: Parcelable.Creator<NotEmpty> = object : Parcelable.Creator<NotEmpty> {
                override fun createFromParcel(parcel: Parcel): NotEmpty {
                    return NotEmpty(
                        errorText = parcel.readParcelable(NotEmpty::class.java.classLoader)!!
                    )
                }

                override fun newArray(size: Int): Array<NotEmpty?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * The class is open, but its parcel methods are final, so every subclass is written only as a
     * limit and a text. This CREATOR always rebuilds a plain MaxLength, so any extra state in a
     * subclass is lost in a parcel.
     */
    public open class MaxLength(
        val maxLength: Int,
        final override val errorText: Text
    ) : TextInputConstraint(errorText) {
        final override fun describeContents(): Int = 0

        final override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeInt(maxLength)
                writeParcelable(errorText, flags)
            }
        }

        public companion object {
            @JvmField
            public val CREATOR: Parcelable.Creator<MaxLength> = object : Parcelable.Creator<MaxLength> {
                override fun createFromParcel(parcel: Parcel): MaxLength {
                    return MaxLength(
                        maxLength = parcel.readInt(),
                        errorText = parcel.readParcelable(MaxLength::class.java.classLoader)!!
                    )
                }

                override fun newArray(size: Int): Array<MaxLength?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Same shape as MaxLength: a subclass can add fields, but the final writeToParcel stores only
     * minLength and errorText, and CREATOR builds a plain MinLength.
     */
    public open class MinLength(
        val minLength: Int,
        final override val errorText: Text
    ) : TextInputConstraint(errorText) {
        final override fun describeContents(): Int = 0

        final override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeInt(minLength)
                writeParcelable(errorText, flags)
            }
        }

        public companion object {
            @JvmField
            public val CREATOR: Parcelable.Creator<MinLength> = object : Parcelable.Creator<MinLength> {
                override fun createFromParcel(parcel: Parcel): MinLength {
                    return MinLength(
                        minLength = parcel.readInt(),
                        errorText = parcel.readParcelable(MinLength::class.java.classLoader)!!
                    )
                }

                override fun newArray(size: Int): Array<MinLength?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
