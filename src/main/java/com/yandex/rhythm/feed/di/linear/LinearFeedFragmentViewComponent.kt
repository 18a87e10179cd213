/*
 * Declares a non-root scoped component that exposes FeedView for a linear feed. Its factory takes
 * the fragment, view, optional bundle and model component, plus a PlayerObserverBundle that the
 * grid and compact factories do not take.
 */
package com.yandex.rhythm.feed.di.linear

import android.view.View
import android.os.Bundle
import app.core.ExternalOptional
import app.di.RootScope
import com.yandex.rhythm.feed.di.FeedFragmentModelComponent
import com.yandex.rhythm.feed.impl.FeedFragment
import feedview.FeedView
import ui.listplayer.PlayerObserverBundle

@RootScope(isRoot = false)
interface LinearFeedFragmentViewComponent : FeedView {

    @RootScope.ScopeMarker
    interface Factory {
        fun create(
            fragment: FeedFragment,
            view: View,
            mainInteractions: ExternalOptional<Bundle>,
            component: FeedFragmentModelComponent,
            playerObserverBundle: PlayerObserverBundle,
        ): LinearFeedFragmentViewComponent
    }
}
