/*
 * Declares a non-root scoped component that exposes FeedView for a grid feed. Its nested factory
 * builds it from the fragment, its root view, an optional bundle, a span count and the model
 * component.
 */
package com.yandex.rhythm.feed.di.grid

import android.view.View
import android.os.Bundle
import app.core.ExternalOptional
import app.di.RootScope
import com.yandex.rhythm.feed.di.FeedFragmentModelComponent
import com.yandex.rhythm.feed.impl.FeedFragment
import feedview.FeedView

@RootScope(isRoot = false)
interface GridFeedFragmentViewComponent : FeedView {

    @RootScope.ScopeMarker
    interface Factory {
        /**
         * Of the three feed view factories, only this one takes spanCount.
         */
        fun create(
            fragment: FeedFragment,
            view: View,
            mainInteractions: ExternalOptional<Bundle>,
            spanCount: Int,
            component: FeedFragmentModelComponent,
        ): GridFeedFragmentViewComponent
    }
}
