/*
 * Declares a non-root scoped component, built from a PreviewFeedConfig, that exposes a
 * PreviewFeedModel. PreviewFeedFragment hands it to the view component factory.
 */
package com.yandex.rhythm.feed.impl.preview.di

import com.yandex.rhythm.feed.impl.preview.PreviewFeedConfig
import app.di.RootScope
import app.model.ModelSource
import feed.preview.PreviewFeedModel

@RootScope(isRoot = false)
interface PreviewFeedModelComponent : ModelSource<PreviewFeedModel> {

    override val model: PreviewFeedModel

    @RootScope.ScopeMarker
    interface Factory {

        fun create(config: PreviewFeedConfig): PreviewFeedModelComponent
    }
}
