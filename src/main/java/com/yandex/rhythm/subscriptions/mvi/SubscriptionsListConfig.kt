/*
 * Packs the subscriptions list screen's load filter and analytics event data into navigation data
 * that travels through a Parcel. The Parcel code is written by hand: writeToParcel stores the
 * filter and then the event data, and CREATOR reads them back in that same order. Both sides must
 * change together.
 */
package com.yandex.rhythm.subscriptions.mvi

import android.os.Parcel
import android.os.Parcelable
import com.yandex.rhythm.metrica.api.EventData
import com.yandex.rhythm.navigation.api.NavigationData
import com.yandex.rhythm.navigation.api.NavigationResult
import com.yandex.rhythm.profile.loader.BusinessesLoadFilter

internal data class SubscriptionsListConfig(
    val filter: BusinessesLoadFilter,
    val eventData: EventData,
) : NavigationData<NavigationResult> {
    /**
     * Zero means the parcel holds no file descriptors or other special objects.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(filter, flags)
        dest.writeParcelable(eventData, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubscriptionsListConfig> =
            object : Parcelable.Creator<SubscriptionsListConfig> {
                override fun createFromParcel(parcel: Parcel): SubscriptionsListConfig {
                    // Reads in the order writeToParcel wrote. A null read throws a
                    // NullPointerException here rather than building a config with a missing
                    // field.
                    val filter = parcel.readParcelable<BusinessesLoadFilter>(
                        SubscriptionsListConfig::class.java.classLoader,
                    )!!
                    val eventData = parcel.readParcelable<EventData>(
                        SubscriptionsListConfig::class.java.classLoader,
                    )!!
                    return SubscriptionsListConfig(
                        filter = filter,
                        eventData = eventData,
                    )
                }

                override fun newArray(size: Int): Array<SubscriptionsListConfig?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
