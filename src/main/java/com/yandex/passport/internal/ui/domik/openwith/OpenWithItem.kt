/*
 * Describes one app entry, with package name, display name and icon, and makes it Parcelable by
 * hand. Fields are written and read in the same order: package name, name, then icon.
 */
package com.yandex.passport.internal.ui.domik.openwith

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable

data class OpenWithItem(
    val packageName: String,
    val name: String,
    val icon: Bitmap
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(packageName)
        out.writeString(name)
        out.writeParcelable(icon, flags)
    }

    override fun describeContents(): Int {
        // Returns 0: no file descriptors are flagged.
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OpenWithItem> {

            override fun createFromParcel(parcel: Parcel): OpenWithItem {
                // The !! calls throw if the parcel holds null where a value was written.
                val packageName = parcel.readString()!!
                val name = parcel.readString()!!
                // The class's own class loader is used to restore the Bitmap.
                val icon = parcel.readParcelable<Bitmap>(OpenWithItem::class.java.classLoader)!!
                return OpenWithItem(packageName, name, icon)
            }

            override fun newArray(size: Int): Array<OpenWithItem?> {
                return arrayOfNulls(size)
            }

        }
    }
}
