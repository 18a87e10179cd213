/*
 * Pairs the text of a link with its target, both held as Text values; as a data class, its
 * equality comes from both fields. writeToParcel writes text and then url, and CREATOR reads them
 * back in that order.
 */
package com.yandex.rhythm.dialog.core.model

import android.os.Parcel
import android.os.Parcelable
import com.yandex.rhythm.core.Text

public data class AlertTextLink(
    val text: Text,
    val url: Text
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeParcelable(text, flags)
            writeParcelable(url, flags)
        }
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<AlertTextLink> = object : Parcelable.Creator<AlertTextLink> {
            override fun createFromParcel(parcel: Parcel): AlertTextLink {
                return AlertTextLink(
                    text = parcel.readParcelable(AlertTextLink::class.java.classLoader)!!,
                    url = parcel.readParcelable(AlertTextLink::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<AlertTextLink?> {
                return arrayOfNulls(size)
            }
        }
    }
}
