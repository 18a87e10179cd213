/*
 * Parcelable pair of a feed mode and event data, so it can be stored in a Bundle.
 */
package com.yandex.rhythm.feed.impl

import android.os.Parcelable
import com.yandex.rhythm.metrica.api.EventData
import kotlinx.parcelize.Parcelize

@Parcelize
data class FeedFragmentConfig(
    val feedMode: FeedMode,
    val eventData: EventData,
) : Parcelable
