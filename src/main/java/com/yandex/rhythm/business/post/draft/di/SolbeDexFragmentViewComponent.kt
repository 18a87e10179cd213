package com.yandex.rhythm.business.post.draft.di

import android.view.View
import app.di.RootScope
import com.yandex.rhythm.business.post.draft.SolbeDexFragment
import solbedex.SolbeDexHolder

/**
 * Per-view scope; the holder it exposes must be released when the view is destroyed.
 */
@RootScope(isRoot = false)
interface SolbeDexFragmentViewComponent {

    fun getFragmentComponent(): SolbeDexHolder

    @RootScope.ScopeMarker
    interface Factory {

        /**
         * Parameter order differs from the creating-post factory; callers pass the model component
         * first.
         */
        fun create(
            modelComponent: SolbeDexModelComponent,
            fragment: SolbeDexFragment,
            view: View
        ): SolbeDexFragmentViewComponent
    }
}
