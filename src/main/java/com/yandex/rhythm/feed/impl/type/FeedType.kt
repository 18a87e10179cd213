package com.yandex.rhythm.feed.impl.type

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * FeedType describes the type of [RecyclerView.LayoutManager] using within the feed.
 */
sealed interface FeedType : Parcelable {

    @Parcelize
    data object Linear : FeedType

    @Parcelize
    data object CompactLinear : FeedType

    @Parcelize
    data class Grid(val columnCount: Int) : FeedType {

        /**
         * Overridden so the text stays fixed, with only the column count shown.
         */
        override fun toString(): String {
            return "Grid(columnCount=$columnCount)"
        }
    }
}
