/*
 * Wraps the text entered in the input dialog as a NavigationResult and moves it through a Parcel
 * as one string.
 */
package com.yandex.rhythm.dialog.core

import android.os.Parcel
import android.os.Parcelable
import com.yandex.rhythm.navigation.api.NavigationResult

data class TextInputResult(
    val text: String,
) : NavigationResult {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
    }

    override fun describeContents(): Int = 0

    class TextInputResultCreator : Parcelable.Creator<TextInputResult> {
        override fun createFromParcel(parcel: Parcel): TextInputResult {
            // readString()!! throws if this position holds null; writeToParcel never puts null
            // there because text is non-nullable.
            return TextInputResult(
                text = parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<TextInputResult?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TextInputResult> = TextInputResultCreator()
    }
}
