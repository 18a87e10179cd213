package com.yandex.rhythm.feed.di.linear

import android.os.Bundle
import android.view.View
import app.core.ExternalOptional
import com.yandex.rhythm.feed.di.FeedFragmentModelComponent
import com.yandex.rhythm.feed.di.FeedViewBindings
import com.yandex.rhythm.feed.impl.FeedFragment
import feed3.FeedPresenter
import ui.listplayer.PlayerObserverBundle

/**
 * Implementation of the linear feed's view component, written as the DI library's generated code:
 * a child of the main activity's component, one per feed fragment view. Posts are shown as
 * full-width sliders of their images and videos, which play through the given player bundle.
 */
@Suppress("unused")
internal sealed class Yatagan {

    class LinearFeedFragmentViewComponent(
        val activity: com.yandex.rhythm.di.activity.Yatagan.MainActivityComponent,
        val fragment: FeedFragment,
        val view: View,
        val mainInteractions: ExternalOptional<Bundle>,
        val modelComponent: com.yandex.rhythm.feed.di.Yatagan.FeedFragmentModelComponent,
        val playerObserverBundle: PlayerObserverBundle,
    ) : com.yandex.rhythm.feed.di.linear.LinearFeedFragmentViewComponent {

        companion object {
            /** Columns of the grid until the view switches to a grid type, which brings its own. */
            const val DEFAULT_GRID_SPAN_COUNT = 2

            @JvmStatic
            fun builder(
                activity: com.yandex.rhythm.di.activity.Yatagan.MainActivityComponent,
            ): com.yandex.rhythm.feed.di.linear.LinearFeedFragmentViewComponent.Factory =
                object : com.yandex.rhythm.feed.di.linear.LinearFeedFragmentViewComponent.Factory {
                    override fun create(
                        fragment: FeedFragment,
                        view: View,
                        mainInteractions: ExternalOptional<Bundle>,
                        component: FeedFragmentModelComponent,
                        playerObserverBundle: PlayerObserverBundle,
                    ) = LinearFeedFragmentViewComponent(
                        activity,
                        fragment,
                        view,
                        mainInteractions,
                        component as com.yandex.rhythm.feed.di.Yatagan.FeedFragmentModelComponent,
                        playerObserverBundle,
                    )
                }
        }

        val bindings: FeedViewBindings = FeedViewBindings(
            activity,
            fragment,
            view,
            mainInteractions,
            modelComponent.bindings,
            playerObserverBundle,
            DEFAULT_GRID_SPAN_COUNT,
        )

        override val feedViewComponentController: FeedPresenter get() = bindings.presenter
    }
}
