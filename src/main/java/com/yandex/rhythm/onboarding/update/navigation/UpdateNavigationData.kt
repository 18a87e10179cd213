/*
 * Stateless singleton used as navigation data for the update screen. A parcel round trip writes
 * one int, reads it back and returns the same object, so identity survives.
 */
package com.yandex.rhythm.onboarding.update.navigation

import android.os.Parcel
import android.os.Parcelable
import com.yandex.rhythm.navigation.api.NavigationData
import com.yandex.rhythm.navigation.api.NavigationResult

internal data object UpdateNavigationData : NavigationData<NavigationResult> {
    class ParcelCreator : Parcelable.Creator<UpdateNavigationData> {
        override fun createFromParcel(parcel: Parcel): UpdateNavigationData {
            // The read keeps the parcel position in step with writeToParcel; its value is ignored.
            parcel.readInt()
            return UpdateNavigationData
        }

        override fun newArray(size: Int): Array<UpdateNavigationData?> = arrayOfNulls(size)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<UpdateNavigationData> = ParcelCreator()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int = 0
}
