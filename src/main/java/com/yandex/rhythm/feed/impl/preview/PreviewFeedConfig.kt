/*
 * Carries the arguments for opening the preview feed as Parcelable navigation data. writeToParcel
 * writes the six fields in constructor order, and CREATOR reads them back in that same order, so
 * any change to one must be mirrored in the other.
 */
package com.yandex.rhythm.feed.impl.preview

import android.os.Parcel
import android.os.Parcelable
import com.yandex.rhythm.core.Text
import com.yandex.rhythm.feed.impl.FeedMode
import com.yandex.rhythm.metrica.api.EventData
import com.yandex.rhythm.navigation.api.NavigationData
import com.yandex.rhythm.navigation.api.NavigationResult

data class PreviewFeedConfig(
    val title: Text?,
    val eventData: EventData,
    val feedMode: FeedMode,
    val postPosition: Int,
    val targetPostId: String,
    val subtitle: Text?,
) : NavigationData<NavigationResult> {
    override fun describeContents(): Int = 0

    /**
     * Field order here must match createFromParcel exactly. title and subtitle may be written as
     * null, but eventData and feedMode are read back with a non-null assertion.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(title, flags)
        dest.writeParcelable(eventData, flags)
        dest.writeParcelable(feedMode, flags)
        dest.writeInt(postPosition)
        dest.writeString(targetPostId)
        dest.writeParcelable(subtitle, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PreviewFeedConfig> = object : Parcelable.Creator<PreviewFeedConfig> {
            // Reads use this class's class loader to instantiate the nested Parcelable types. A
            // null eventData, feedMode or targetPostId throws NullPointerException instead of
            // yielding a partial config.
            override fun createFromParcel(parcel: Parcel): PreviewFeedConfig =
                PreviewFeedConfig(
                    parcel.readParcelable(PreviewFeedConfig::class.java.classLoader),
                    parcel.readParcelable<EventData>(PreviewFeedConfig::class.java.classLoader)!!,
                    parcel.readParcelable<FeedMode>(PreviewFeedConfig::class.java.classLoader)!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readParcelable(PreviewFeedConfig::class.java.classLoader),
                )

            override fun newArray(size: Int): Array<PreviewFeedConfig?> = arrayOfNulls(size)
        }
    }
}
