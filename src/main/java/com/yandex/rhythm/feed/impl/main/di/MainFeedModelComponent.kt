/*
 * Declares a non-root DI scope supplying the MainFeedModel as its ModelSource; MainFeedFragment
 * creates it once from its config and keeps it in its ViewModel.
 */
package com.yandex.rhythm.feed.impl.main.di

import com.yandex.rhythm.feed.impl.main.MainFeedConfig
import app.di.RootScope
import feed.search.MainFeedModel
import app.model.ModelSource

@RootScope(isRoot = false)
public interface MainFeedModelComponent : ModelSource<MainFeedModel> {

    public override val model: MainFeedModel

    @RootScope.ScopeMarker
    public interface Factory {
        public fun createModelComponent(mainFeedConfig: MainFeedConfig): MainFeedModelComponent
    }
}
