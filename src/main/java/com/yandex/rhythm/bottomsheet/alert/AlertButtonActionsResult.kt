/*
 * Carries the id of the action the user picked in an alert back to the screen that opened it, as a
 * navigation result that can cross a parcel.
 */
package com.yandex.rhythm.bottomsheet.alert

import android.os.Parcel
import android.os.Parcelable
import com.yandex.rhythm.navigation.api.NavigationResult

data class AlertButtonActionsResult(
    val actionId: String,
) : NavigationResult {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(actionId)
    }

    override fun describeContents(): Int = 0

    class AlertButtonActionsResultCreator : Parcelable.Creator<AlertButtonActionsResult> {
        override fun createFromParcel(parcel: Parcel): AlertButtonActionsResult {
            // The non-null assertion holds for parcels written by writeToParcel above, which
            // always writes the non-null actionId.
            return AlertButtonActionsResult(
                actionId = parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<AlertButtonActionsResult?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AlertButtonActionsResult> = AlertButtonActionsResultCreator()
    }
}
