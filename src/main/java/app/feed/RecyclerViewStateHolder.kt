/*
 * Wraps a FeedRecyclerViewStateManager and exposes it unchanged through a public property.
 */
package app.feed

import com.yandex.rhythm.feed.impl.rv.FeedRecyclerViewStateManager

class RecyclerViewStateHolder(val recyclerViewStateManager: FeedRecyclerViewStateManager)
