/*
 * Declares a non-root DI component that exposes FeedBinding. Its Factory builds one from a
 * FeedMode and an EventData supplied at creation.
 */
package com.yandex.rhythm.feed.di

import binding.FeedBinding
import com.yandex.rhythm.feed.impl.FeedMode
import com.yandex.rhythm.metrica.api.EventData
import app.di.RootScope

@RootScope(isRoot = false)
public interface FeedFragmentModelComponent : FeedBinding {
    @RootScope.ScopeMarker
    public interface Factory {
        public fun create(mode: FeedMode, eventData: EventData): FeedFragmentModelComponent
    }
}
