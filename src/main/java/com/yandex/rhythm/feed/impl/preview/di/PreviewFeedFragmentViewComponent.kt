/*
 * Declares a non-root scoped component that supplies the preview feed presenter.
 * PreviewFeedFragment creates one per view through Factory, passing the model component, itself
 * and the inflated container.
 */
package com.yandex.rhythm.feed.impl.preview.di

import android.view.View
import com.yandex.rhythm.feed.impl.preview.PreviewFeedFragment
import app.di.RootScope
import feed.preview.PreviewFeedComponent

@RootScope(isRoot = false)
interface PreviewFeedFragmentViewComponent {

    fun getInjector(): PreviewFeedComponent

    @RootScope.ScopeMarker
    interface Factory {

        fun create(
            feedFragmentModelComponent: PreviewFeedModelComponent,
            fragment: PreviewFeedFragment,
            view: View,
        ): PreviewFeedFragmentViewComponent
    }
}
