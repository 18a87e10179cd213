package com.yandex.rhythm.feed.di.grid

import android.os.Bundle
import android.view.View
import app.core.ExternalOptional
import com.yandex.rhythm.feed.di.FeedFragmentModelComponent
import com.yandex.rhythm.feed.di.FeedViewBindings
import com.yandex.rhythm.feed.impl.FeedFragment
import feed3.FeedPresenter

/**
 * Implementation of the grid feed's view component, written as the DI library's generated code: a
 * child of the main activity's component, one per feed fragment view. Posts are cells of
 * [spanCount] columns; the linear feed's videos, when the view switches to it, play through the
 * activity's player bundle.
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
            activity.playerObserverBundle,
            spanCount,
        )

        override val feedViewComponentController: FeedPresenter get() = bindings.presenter
    }
}
