/*
 * Declares a non-root scoped component built from a RecyclerView and a FeedSource. It exposes an
 * asynchronously diffing adapter of slider items and an ArrayList of those items.
 */
package com.yandex.rhythm.feed.di.slider

import androidx.recyclerview.widget.RecyclerView
import app.di.RootScope
import app.post2.FeedSource
import app.recyclerview.AsyncDiffUtilAdapter
import slider.SliderItem

@RootScope(isRoot = false)
interface SliderViewComponent {
    fun getItems(): AsyncDiffUtilAdapter<SliderItem<*>>

    fun getItemList(): ArrayList<SliderItem<*>>

    @RootScope.ScopeMarker
    interface Factory {
        fun create(
            recyclerView: RecyclerView,
            feedSource: FeedSource
        ): SliderViewComponent
    }
}
