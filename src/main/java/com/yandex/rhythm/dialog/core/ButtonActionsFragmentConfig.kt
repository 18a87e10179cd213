/*
 * Carries the setup for a button-actions dialog across a Parcel: an optional title, the buttons,
 * and metrica event data. As NavigationData, it answers with a ButtonActionsResult. writeToParcel
 * and ButtonActionsConfigCreator must keep the same field order, and CREATOR is the entry point
 * Android uses to rebuild the object.
 */
package com.yandex.rhythm.dialog.core

import android.os.Parcel
import android.os.Parcelable
import com.yandex.rhythm.core.Text
import com.yandex.rhythm.dialog.core.model.ButtonAction
import com.yandex.rhythm.metrica.api.EventData
import com.yandex.rhythm.navigation.api.NavigationData

data class ButtonActionsFragmentConfig(
    val title: Text?,
    val actions: List<ButtonAction>,
    val eventData: EventData,
) : NavigationData<ButtonActionsResult> {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(title, flags)
        // The count goes first so the reader can size the list; with two actions, the parcel holds
        // 2 followed by two action bodies.
        dest.writeInt(actions.size)
        // Actions are written without a class header, so they must be read back through
        // ButtonAction.CREATOR and not readParcelable; otherwise the eventData that follows would
        // be read from the wrong position.
        actions.forEach { it.writeToParcel(dest, flags) }
        dest.writeParcelable(eventData, flags)
    }

    override fun describeContents(): Int = 0

    class ButtonActionsConfigCreator : Parcelable.Creator<ButtonActionsFragmentConfig> {
        override fun createFromParcel(parcel: Parcel): ButtonActionsFragmentConfig {
            return ButtonActionsFragmentConfig(
                title = parcel.readParcelable(ButtonActionsFragmentConfig::class.java.classLoader),
                actions = List(parcel.readInt()) {
                    ButtonAction.CREATOR.createFromParcel(parcel)
                },
                eventData = parcel.readParcelable(ButtonActionsFragmentConfig::class.java.classLoader)!!,
            )
        }

        override fun newArray(size: Int): Array<ButtonActionsFragmentConfig?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ButtonActionsFragmentConfig> = ButtonActionsConfigCreator()
    }
}
