/*
 * A component marked as a non-root scope, assembled per view from the drafts model component, the
 * fragment and its root view. It exposes the DraftsHolder that DraftsFragment starts and releases.
 */
package com.yandex.rhythm.business.post.draft.di

import android.view.View
import app.di.RootScope
import com.yandex.rhythm.business.post.draft.DraftsFragment
import com.yandex.rhythm.business.post.draft.DraftsHolder

@RootScope(isRoot = false)
interface DraftsFragmentViewComponent {

    fun getFragmentComponent(): DraftsHolder

    @RootScope.ScopeMarker
    interface Factory {

        fun create(
            modelComponent: DraftsModelComponent,
            fragment: DraftsFragment,
            view: View
        ): DraftsFragmentViewComponent
    }
}
