/*
 * Wraps the id of the chosen button as a NavigationResult and moves it through a Parcel as a
 * single string.
 */
package com.yandex.rhythm.dialog.core

import android.os.Parcel
import android.os.Parcelable
import com.yandex.rhythm.navigation.api.NavigationResult

data class ButtonActionsResult(
    val actionId: String,
) : NavigationResult {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(actionId)
    }

    override fun describeContents(): Int = 0

    class ButtonActionsResultCreator : Parcelable.Creator<ButtonActionsResult> {
        override fun createFromParcel(parcel: Parcel): ButtonActionsResult {
            // readString()!! throws if this position holds null; writeToParcel never puts null
            // there because actionId is non-nullable.
            return ButtonActionsResult(
                actionId = parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<ButtonActionsResult?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ButtonActionsResult> = ButtonActionsResultCreator()
    }
}
