/*
 * Holds the navigation argument for the business self-page: which business to open, event data,
 * and optional post metadata and event source. Equality and hashing cover all four fields, so two
 * configs are equal only when every field matches. writeToParcel and createFromParcel must keep
 * one field order: openId, eventData, a presence flag followed by postMetadata's own fields, then
 * source.
 */
package com.yandex.rhythm.selfpage.mvi

import android.os.Parcel
import android.os.Parcelable

import com.yandex.rhythm.core.tracker.UserActionEventSource
import com.yandex.rhythm.metrica.api.EventData
import com.yandex.rhythm.navigation.api.NavigationData
import com.yandex.rhythm.navigation.api.NavigationResult
import com.yandex.rhythm.post.PostMetadata

internal class BusinessConfig(
    val openId: OpenId,
    val eventData: EventData,
    val postMetadata: PostMetadata? = null,
    val source: UserActionEventSource? = null
) : NavigationData<NavigationResult> {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BusinessConfig) return false

        if (openId != other.openId) return false
        if (eventData != other.eventData) return false
        if (postMetadata != other.postMetadata) return false
        if (source != other.source) return false

        return true
    }

    override fun hashCode(): Int {
        var result = openId.hashCode()
        result = 31 * result + eventData.hashCode()
        // A null optional field adds 0. Multiplying by 31 at each step folds the fields into the
        // result in declaration order.
        result = 31 * result + (postMetadata?.hashCode() ?: 0)
        result = 31 * result + (source?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BusinessConfig(openId=$openId, eventData=$eventData, post=$postMetadata, source=$source)"
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(openId, flags)
        dest.writeParcelable(eventData, flags)
        // postMetadata is written by hand, not with writeParcelable: first an int, 0 for null and
        // 1 otherwise, then its own fields only when present. For example, a null value writes
        // just the 0, and the reader then skips PostMetadata.CREATOR.
        postMetadata.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }
        dest.writeParcelable(source, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BusinessConfig> = BusinessConfigCreator()
    }

    class BusinessConfigCreator : Parcelable.Creator<BusinessConfig> {
        override fun createFromParcel(source: Parcel) = BusinessConfig(
            openId = source.readParcelable<OpenId>(BusinessConfig::class.java.classLoader)!!,
            eventData = source.readParcelable<EventData>(BusinessConfig::class.java.classLoader)!!,
            postMetadata = if (source.readInt() == 0) null else PostMetadata.CREATOR.createFromParcel(source),
            source = source.readParcelable(BusinessConfig::class.java.classLoader),
        )

        override fun newArray(size: Int): Array<BusinessConfig?> = arrayOfNulls(size)
    }
}
