/*
 * A component marked as a non-root scope, built for one fragment view from the fragment, its root
 * view and the model component. It exposes the CreatePostDependencies that view needs.
 */
package com.yandex.rhythm.business.post.create.di

import android.view.View
import app.di.RootScope
import app.post3.CreatePostDependencies
import com.yandex.rhythm.business.post.create.CreatePostFragment

@RootScope(isRoot = false)
internal interface CreatePostFragmentViewComponent {

    fun getFragmentComponent(): CreatePostDependencies

    @RootScope.ScopeMarker
    interface Factory {

        fun create(
            fragment: CreatePostFragment,
            view: View,
            modelComponent: CreatePostModelComponent
        ): CreatePostFragmentViewComponent
    }
}
