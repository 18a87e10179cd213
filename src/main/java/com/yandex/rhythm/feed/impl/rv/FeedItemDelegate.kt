/*
 * Adapter delegate for feed items that also tells how many spans its item takes for an
 * AdapterFeedType.
 */
package com.yandex.rhythm.feed.impl.rv

import app.recyclerview.RecyclerViewAdapterDelegate
import androidx.recyclerview.widget.RecyclerView
import feed.items.FeedItem

interface FeedItemDelegate<VH : RecyclerView.ViewHolder, I : FeedItem> : RecyclerViewAdapterDelegate<VH, I> {

    fun getSpanSize(adapterFeedType: AdapterFeedType): Int
}
