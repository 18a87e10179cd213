/*
 * Holds the dialog's start destination, its optional arguments and the fit-to-contents flag, and
 * parcels them by hand so they can travel in fragment arguments. Fields are written and read in
 * the same order: id, bundle, then flag.
 */
package com.yandex.rhythm.bottomsheet

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.IdRes

data class MainDialogFragmentConfig(
    @IdRes val dialogId: Int,
    val dialogData: Bundle?,
    val isFitToContents: Boolean
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(dialogId)
        dest.writeBundle(dialogData)
        // The flag is stored as 1 or 0; on reading, any nonzero value means true.
        dest.writeInt(if (isFitToContents) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<MainDialogFragmentConfig> {

        /**
         * Reads the fields in the order writeToParcel wrote them; the bundle is read with this
         * class's class loader.
         */
        override fun createFromParcel(parcel: Parcel): MainDialogFragmentConfig = MainDialogFragmentConfig(
            parcel.readInt(),
            parcel.readBundle(MainDialogFragmentConfig::class.java.classLoader),
            (parcel.readInt() != 0)
        )

        override fun newArray(size: Int): Array<MainDialogFragmentConfig?> = arrayOfNulls(size)

    }

}
