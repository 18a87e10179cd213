/*
 * Carries a dialog button's title and action id through an Android Parcel. writeToParcel writes
 * actionId and then title, and CREATOR reads them back in that order. equals and hashCode cover
 * both fields, so two instances match only when the id and the title both match, even though the
 * class is not a data class.
 */
package com.yandex.rhythm.dialog.core.model

import android.os.Parcel
import android.os.Parcelable
import com.yandex.rhythm.core.Text

public class AlertButtonAction(
    val title: Text,
    val actionId: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AlertButtonAction) return false
        if (actionId != other.actionId) return false
        if (title != other.title) return false
        return true
    }

    override fun hashCode(): Int = actionId.hashCode() * 31 + title.hashCode()

    override fun toString(): String = "AlertButtonAction(actionId=$actionId, title=$title)"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // This order must match createFromParcel, which reads the string before the Text,
            // because a Parcel stores no field names. Changing either side alone would misread the
            // data.
            writeString(actionId)
            writeParcelable(title, flags)
        }
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<AlertButtonAction> = object : Parcelable.Creator<AlertButtonAction> {
            override fun createFromParcel(parcel: Parcel): AlertButtonAction {
                return AlertButtonAction(
                    actionId = parcel.readString()!!,
                    title = parcel.readParcelable(AlertButtonAction::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<AlertButtonAction?> {
                return arrayOfNulls(size)
            }
        }
    }
}
