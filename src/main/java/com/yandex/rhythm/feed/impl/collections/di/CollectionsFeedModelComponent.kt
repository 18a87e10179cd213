/*
 * Declares a non-root DI scope that supplies a CollectionsFeedModel as its ModelSource model; its
 * factory needs only a CollectionsFeedConfig, with no fragment or view input.
 */
package com.yandex.rhythm.feed.impl.collections.di

import app.feed.collections.CollectionsFeedModel
import com.yandex.rhythm.feed.impl.collections.CollectionsFeedConfig
import app.di.RootScope
import app.model.ModelSource

@RootScope(isRoot = false)
public interface CollectionsFeedModelComponent : ModelSource<CollectionsFeedModel> {

    public override val model: CollectionsFeedModel

    @RootScope.ScopeMarker
    public interface Factory {
        public fun createModelComponent(config: CollectionsFeedConfig): CollectionsFeedModelComponent
    }
}
