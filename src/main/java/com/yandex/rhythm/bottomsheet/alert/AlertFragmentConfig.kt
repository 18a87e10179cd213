/*
 * Describes one alert sheet: its analytics event data, title, message with links, bottom button
 * and action buttons. It travels through parcels as the alert screen's navigation data, and the
 * alert answers with an AlertButtonActionsResult.
 */
package com.yandex.rhythm.bottomsheet.alert

import android.os.Parcel
import android.os.Parcelable
import com.yandex.rhythm.R
import com.yandex.rhythm.core.Text
import com.yandex.rhythm.dialog.core.model.AlertButtonAction
import com.yandex.rhythm.dialog.core.model.AlertTextLink
import com.yandex.rhythm.metrica.api.EventData
import com.yandex.rhythm.navigation.api.NavigationData

data class AlertFragmentConfig(
    val eventData: EventData,
    val title: Text?,
    val message: Text? = null,
    val messageLinks: List<AlertTextLink>? = null,
    val bottomButtonText: Text = Text.Res(R.string.cancel, null),
    val actions: List<AlertButtonAction> = emptyList(),
    val bottomButtonActionId: String = "cancel",
) : NavigationData<AlertButtonActionsResult> {

    /**
     * Field order here must match createFromParcel exactly; a -1 count stands for null links.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(eventData, flags)
        dest.writeParcelable(title, flags)
        dest.writeParcelable(message, flags)
        // Example: null messageLinks writes -1 and no links, an empty list writes 0, and two links
        // write 2 followed by both links, so the reader can tell null from empty.
        dest.writeInt(messageLinks?.size ?: -1)
        messageLinks?.forEach { dest.writeParcelable(it, flags) }
        dest.writeParcelable(bottomButtonText, flags)
        // actions is never null, so this count is always 0 or more and the reader can pass it
        // straight to List(count).
        dest.writeInt(actions.size)
        actions.forEach { dest.writeParcelable(it, flags) }
        dest.writeString(bottomButtonActionId)
    }

    override fun describeContents(): Int = 0

    class AlertConfigCreator : Parcelable.Creator<AlertFragmentConfig> {
        override fun createFromParcel(parcel: Parcel): AlertFragmentConfig {
            // This class's loader is passed to every readParcelable call so the nested parcelable
            // types can be found.
            val loader = AlertFragmentConfig::class.java.classLoader
            return AlertFragmentConfig(
                eventData = parcel.readParcelable(loader)!!,
                title = parcel.readParcelable(loader),
                message = parcel.readParcelable(loader),
                messageLinks = parcel.readInt().takeIf { it >= 0 }?.let { count ->
                    List(count) { parcel.readParcelable<AlertTextLink>(loader)!! }
                },
                bottomButtonText = parcel.readParcelable(loader)!!,
                actions = List(parcel.readInt()) { parcel.readParcelable<AlertButtonAction>(loader)!! },
                bottomButtonActionId = parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<AlertFragmentConfig?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AlertFragmentConfig> = AlertConfigCreator()
    }
}
