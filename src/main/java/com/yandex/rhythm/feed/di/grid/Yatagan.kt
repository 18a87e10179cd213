package com.yandex.rhythm.feed.di.grid

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.callback.CallbackAdapter
import app.core.ExternalOptional
import app.feed.DefaultViewPool
import app.feed.layout.FeedTypeChecker
import app.layout.LayoutManagerHolder
import app.post.LoadingItemDelegate
import app.recyclerview.RecyclerViewAdapterDelegate
import app.recyclerview.AsyncDiffUtilAdapter
import com.yandex.rhythm.feed.di.FeedFragmentModelComponent
import com.yandex.rhythm.feed.di.FeedViewBindings
import com.yandex.rhythm.feed.impl.FeedFragment
import com.yandex.rhythm.feed.impl.rv.FeedRecyclerViewStateManager
import feed.delegate.PostItemDelegate
import feed.delegate.SkeletonItemDelegate
import feed.items.FeedItem
import feed.items.FeedPostItem
import feed3.FeedPresenter
import javax.inject.Provider

/**
 * Implementation of the grid feed's view component, written as the DI library's generated code: a
 * child of the main activity's component, one per feed fragment view. Posts are cells of
 * [spanCount] columns; the loading rows take a whole row.
 */
@Suppress("unused")
internal sealed class Yatagan {

    class GridFeedFragmentViewComponent(
        val activity: com.yandex.rhythm.di.activity.Yatagan.MainActivityComponent,
        val fragment: FeedFragment,
        val view: View,
        val mainInteractions: ExternalOptional<Bundle>,
        val spanCount: Int,
        val modelComponent: com.yandex.rhythm.feed.di.Yatagan.FeedFragmentModelComponent,
    ) : com.yandex.rhythm.feed.di.grid.GridFeedFragmentViewComponent {

        companion object {
            @JvmStatic
            fun builder(
                activity: com.yandex.rhythm.di.activity.Yatagan.MainActivityComponent,
            ): com.yandex.rhythm.feed.di.grid.GridFeedFragmentViewComponent.Factory =
                object : com.yandex.rhythm.feed.di.grid.GridFeedFragmentViewComponent.Factory {
                    override fun create(
                        fragment: FeedFragment,
                        view: View,
                        mainInteractions: ExternalOptional<Bundle>,
                        spanCount: Int,
                        component: FeedFragmentModelComponent,
                    ) = GridFeedFragmentViewComponent(
                        activity,
                        fragment,
                        view,
                        mainInteractions,
                        spanCount,
                        component as com.yandex.rhythm.feed.di.Yatagan.FeedFragmentModelComponent,
                    )
                }
        }

        val bindings: FeedViewBindings = FeedViewBindings(
            activity,
            fragment,
            view,
            mainInteractions,
            modelComponent.bindings,
        ) { "GRID_FEED" to createConfiguration() }

        private fun FeedViewBindings.createConfiguration(): FeedRecyclerViewStateManager.RecyclerViewConfiguration {
            lateinit var adapter: AsyncDiffUtilAdapter<FeedItem>
            val layoutManager = GridLayoutManager(binding.recyclerView.context, spanCount).apply {
                // A post is one cell; every other row (loading, shimmer) spans the whole width.
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int =
                        if (adapter.delegate.items.getOrNull(position) is FeedPostItem) 1 else spanCount
                }
            }
            adapter = createAdapter(
                listOf<RecyclerViewAdapterDelegate<*, *>>(
                    PostItemDelegate(
                        viewActions,
                        aspectRatioLimits,
                        modelBindings.errorReporter,
                        modelBindings.filterHolder,
                        FeedTypeChecker(CallbackAdapter(0, modelBindings.viewState)),
                        modelBindings.feedMode,
                        activity.mviLifecycleReporter,
                    ),
                    SkeletonItemDelegate(LayoutManagerHolder(Provider { layoutManager })),
                    LoadingItemDelegate(),
                ),
            )
            return FeedRecyclerViewStateManager.RecyclerViewConfiguration(layoutManager, adapter, DefaultViewPool())
        }

        override val feedViewComponentController: FeedPresenter get() = bindings.presenter
    }
}
