/*
 * Declares a non-root DI scope for the collections feed view, built from an existing model
 * component, the fragment, its root view and the config; callers reach the resulting
 * CollectionsFeedComponent through viewScope.
 */
package com.yandex.rhythm.feed.impl.collections.di

import android.view.View
import collectionsfeed.CollectionsFeedComponent
import com.yandex.rhythm.feed.impl.collections.CollectionsFeedConfig
import com.yandex.rhythm.feed.impl.collections.CollectionsFeedFragment
import app.di.RootScope

@RootScope(isRoot = false)
public interface CollectionsFeedFragmentViewComponent {

    public val viewScope: CollectionsFeedComponent

    @RootScope.ScopeMarker
    public interface Factory {
        public fun createViewComponent(
            modelComponent: CollectionsFeedModelComponent,
            fragment: CollectionsFeedFragment,
            rootView: View,
            config: CollectionsFeedConfig
        ): CollectionsFeedFragmentViewComponent
    }
}
