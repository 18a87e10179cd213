/*
 * Declares a non-root DI scope for the main feed view, assembled from the fragment, its model
 * component and the root view; MainFeedFragment reads viewScope, starts it and releases it in
 * onDestroyView.
 */
package com.yandex.rhythm.feed.impl.main.di

import android.view.View
import com.yandex.rhythm.feed.impl.main.MainFeedFragment
import app.di.RootScope
import mainfeed.MainFeedViewScope

@RootScope(isRoot = false)
public interface MainFeedFragmentViewComponent {

    public val viewScope: MainFeedViewScope

    @RootScope.ScopeMarker
    public interface Factory {
        public fun createViewComponent(
            fragment: MainFeedFragment,
            modelComponent: MainFeedModelComponent,
            rootView: View
        ): MainFeedFragmentViewComponent
    }
}
