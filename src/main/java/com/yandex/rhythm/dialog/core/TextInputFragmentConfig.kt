/*
 * Carries the settings of a text-input dialog across a Parcel as NavigationData that answers with
 * a TextInputResult. The settings are event data, optional hint, placeholder, label and prefix
 * texts, initial text, line settings and input constraints. createFromParcel reads the fields in
 * exactly the order writeToParcel writes them. Adding or reordering a field means changing both,
 * or every later value is read from the wrong position.
 */
package com.yandex.rhythm.dialog.core

import android.os.Parcel
import android.os.Parcelable
import com.yandex.rhythm.core.Text
import com.yandex.rhythm.dialog.core.model.TextInputConstraint
import com.yandex.rhythm.metrica.api.EventData
import com.yandex.rhythm.navigation.api.NavigationData

data class TextInputFragmentConfig(
    val eventData: EventData,
    val hint: Text?,
    val placeholder: Text?,
    val label: Text?,
    val prefix: Text?,
    val text: String?,
    val minLines: Int = 1,
    val isMultiline: Boolean,
    val constraints: List<TextInputConstraint>,
) : NavigationData<TextInputResult> {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // eventData is written first and read back with !!, so it is the one Parcelable field that
        // must come back non-null; the four Text fields may be null.
        dest.writeParcelable(eventData, flags)
        dest.writeParcelable(hint, flags)
        dest.writeParcelable(placeholder, flags)
        dest.writeParcelable(label, flags)
        dest.writeParcelable(prefix, flags)
        dest.writeString(text)
        // minLines is written as it stands, so the default of 1 applies only when the object is
        // built in code, not after a parcel round trip.
        dest.writeInt(minLines)
        // The flag is stored as an int: false writes 0, and on read any value other than 0, such
        // as 1, becomes true.
        dest.writeInt(if (isMultiline) 1 else 0)
        dest.writeInt(constraints.size)
        // Each constraint goes through writeParcelable, which records its class, so the reader
        // uses readParcelable per element; a count of 3 means three such entries follow.
        constraints.forEach { dest.writeParcelable(it, flags) }
    }

    override fun describeContents(): Int = 0

    class TextInputConfigCreator : Parcelable.Creator<TextInputFragmentConfig> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): TextInputFragmentConfig {
            return TextInputFragmentConfig(
                eventData = parcel.readParcelable(TextInputFragmentConfig::class.java.classLoader)!!,
                hint = parcel.readParcelable(TextInputFragmentConfig::class.java.classLoader),
                placeholder = parcel.readParcelable(TextInputFragmentConfig::class.java.classLoader),
                label = parcel.readParcelable(TextInputFragmentConfig::class.java.classLoader),
                prefix = parcel.readParcelable(TextInputFragmentConfig::class.java.classLoader),
                text = parcel.readString(),
                minLines = parcel.readInt(),
                isMultiline = parcel.readInt() != 0,
                // Constraints are taken as read, without a per-element null check
                constraints = List(parcel.readInt()) {
                    parcel.readParcelable<TextInputConstraint>(TextInputFragmentConfig::class.java.classLoader)
                } as List<TextInputConstraint>,
            )
        }

        override fun newArray(size: Int): Array<TextInputFragmentConfig?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TextInputFragmentConfig> = TextInputConfigCreator()
    }
}
