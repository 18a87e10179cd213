/*
 * Describes a button with its action id, its title and two Int icon resource ids, and passes them
 * through a Parcel. The fields are written as String, Int, Text, Int, and CREATOR has to read them
 * in exactly that sequence because a Parcel keeps no field names.
 */
package com.yandex.rhythm.dialog.core.model

import android.os.Parcel
import android.os.Parcelable
import com.yandex.rhythm.core.Text

public data class ButtonAction(
    val actionId: String,
    val iconResId: Int,
    val title: Text,
    val rightIconResId: Int
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(actionId)
            writeInt(iconResId)
            writeParcelable(title, flags)
            writeInt(rightIconResId)
        }
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<ButtonAction> = object : Parcelable.Creator<ButtonAction> {
            override fun createFromParcel(parcel: Parcel): ButtonAction {
                return ButtonAction(
                    actionId = parcel.readString()!!,
                    iconResId = parcel.readInt(),
                    title = parcel.readParcelable(ButtonAction::class.java.classLoader)!!,
                    rightIconResId = parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<ButtonAction?> {
                return arrayOfNulls(size)
            }
        }
    }
}
