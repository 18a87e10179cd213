/*
 * Groups the animation, size and background of a progress indicator and writes them into a Parcel
 * as three nested Parcelables. The no-argument constructor gives the Default variant of each. The
 * Builder is the ResponseWithDate form that the builders in LogoutProperties and
 * SetCurrentAccountProperties fill with Defaults and pass to ProgressPropertiesMapper.from.
 * createFromParcel must read the three values in the order they are written.
 */
package com.yandex.passport.internal.properties

import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.api.ProgressAnimation
import com.yandex.passport.api.ProgressBackground
import com.yandex.passport.api.ProgressSize
import com.yandex.passport.api.ResponseWithDate

data class ProgressProperties(
    override val animation: ProgressAnimation,
    override val size: ProgressSize,
    override val background: ProgressBackground
) : ResponseWithDate, Parcelable {

    /**
     * Shortcut for ProgressAnimation.Default, ProgressSize.Default and ProgressBackground.Default.
     */
    constructor() : this(ProgressAnimation.Default, ProgressSize.Default, ProgressBackground.Default)

    /**
     * The fields are typed as the Default variants and are lateinit, so each must be assigned
     * before it is read, as the callers do inside apply.
     */
    class Builder : ResponseWithDate {
        override lateinit var animation: ProgressAnimation.Default
        override lateinit var size: ProgressSize.Default
        override lateinit var background: ProgressBackground.Default
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProgressProperties) return false

        if (animation != other.animation) return false
        if (size != other.size) return false
        if (background != other.background) return false

        return true
    }

    override fun hashCode(): Int {
        var result = animation.hashCode()
        result = 31 * result + size.hashCode()
        result = 31 * result + background.hashCode()
        return result
    }

    override fun toString(): String {
        return "ProgressProperties(animation=$animation, size=$size, background=$background)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeParcelable stores each value's class name ahead of its data, so readParcelable can
        // recreate the concrete subtype.
        dest.writeParcelable(animation, flags)
        dest.writeParcelable(size, flags)
        dest.writeParcelable(background, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProgressProperties> =
            object : Parcelable.Creator<ProgressProperties> {
                override fun createFromParcel(p: Parcel): ProgressProperties {
                    val animation: ProgressAnimation? =
                        p.readParcelable(ProgressProperties::class.java.classLoader)
                    val size: ProgressSize? =
                        p.readParcelable(ProgressProperties::class.java.classLoader)
                    val background: ProgressBackground? =
                        p.readParcelable(ProgressProperties::class.java.classLoader)
                    // readParcelable yields null if null was written, and the !! then throws
                    // NullPointerException.
                    return ProgressProperties(animation!!, size!!, background!!)
                }

                override fun newArray(size: Int): Array<ProgressProperties?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
