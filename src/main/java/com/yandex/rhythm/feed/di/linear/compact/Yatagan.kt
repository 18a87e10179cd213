package com.yandex.rhythm.feed.di.linear.compact

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.ExternalOptional
import app.feed.DefaultViewPool
import app.post.LoadingItemDelegate
import app.recyclerview.RecyclerViewAdapterDelegate
import com.yandex.rhythm.feed.di.FeedFragmentModelComponent
import com.yandex.rhythm.feed.di.FeedViewBindings
import com.yandex.rhythm.feed.impl.FeedFragment
import com.yandex.rhythm.feed.impl.rv.FeedRecyclerViewStateManager
import date.format.LocaleConfig
import feed.delegates.DraftItemDelegate
import feed3.FeedPresenter
import ui.locale.LocaleProvider
import feed.delegates.LoadingItemDelegate as ShimmerItemDelegate

/**
 * Implementation of the compact linear feed's view component, written as the DI library's
 * generated code: a child of the main activity's component, one per feed fragment view. Posts are
 * compact rows of text and a preview, without the sliders and the player of the linear feed.
 */
@Suppress("unused")
internal sealed class Yatagan {

    class CompactLinearFeedFragmentViewComponent(
        val activity: com.yandex.rhythm.di.activity.Yatagan.MainActivityComponent,
        val fragment: FeedFragment,
        val view: View,
        val mainInteractions: ExternalOptional<Bundle>,
        val modelComponent: com.yandex.rhythm.feed.di.Yatagan.FeedFragmentModelComponent,
    ) : com.yandex.rhythm.feed.di.linear.compact.CompactLinearFeedFragmentViewComponent {

        companion object {
            @JvmStatic
            fun builder(
                activity: com.yandex.rhythm.di.activity.Yatagan.MainActivityComponent,
            ): com.yandex.rhythm.feed.di.linear.compact.CompactLinearFeedFragmentViewComponent.Factory =
                object : com.yandex.rhythm.feed.di.linear.compact.CompactLinearFeedFragmentViewComponent.Factory {
                    override fun create(
                        fragment: FeedFragment,
                        view: View,
                        mainInteractions: ExternalOptional<Bundle>,
                        component: FeedFragmentModelComponent,
                    ) = CompactLinearFeedFragmentViewComponent(
                        activity,
                        fragment,
                        view,
                        mainInteractions,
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
        ) { "COMPACT_LINEAR_FEED" to createConfiguration() }

        private fun FeedViewBindings.createConfiguration(): FeedRecyclerViewStateManager.RecyclerViewConfiguration {
            val localeProvider = LocaleProvider()
            val adapter = createAdapter(
                listOf<RecyclerViewAdapterDelegate<*, *>>(
                    DraftItemDelegate(
                        viewActions,
                        localeProvider,
                        LocaleConfig(localeProvider),
                        aspectRatioLimits,
                        modelBindings.errorReporter,
                        modelBindings.filterHolder,
                        modelBindings.feedMode,
                        activity.mviLifecycleReporter,
                    ),
                    ShimmerItemDelegate(),
                    LoadingItemDelegate(),
                ),
            )
            return FeedRecyclerViewStateManager.RecyclerViewConfiguration(
                LinearLayoutManager(binding.recyclerView.context),
                adapter,
                DefaultViewPool(),
            )
        }

        override val feedViewComponentController: FeedPresenter get() = bindings.presenter
    }
}
