/*
 * Declares a non-root scoped component that exposes FeedView for a compact linear feed. It is
 * created from the fragment, view, optional bundle and model component, with no span count or
 * player observer bundle.
 */
package com.yandex.rhythm.feed.di.linear.compact

import android.view.View
import android.os.Bundle
import app.core.ExternalOptional
import app.di.RootScope
import com.yandex.rhythm.feed.di.FeedFragmentModelComponent
import com.yandex.rhythm.feed.impl.FeedFragment
import feedview.FeedView

@RootScope(isRoot = false)
interface CompactLinearFeedFragmentViewComponent : FeedView {

    @RootScope.ScopeMarker
    interface Factory {
        fun create(
            fragment: FeedFragment,
            view: View,
            mainInteractions: ExternalOptional<Bundle>,
            component: FeedFragmentModelComponent,
        ): CompactLinearFeedFragmentViewComponent
    }
}
