/*
 * A non-root-scope component built for each fragment view from the fragment, its View and the
 * model component. It exposes the collection-creation dependencies.
 */
package com.yandex.rhythm.collections.post.create.di

import android.view.View
import collection.create.CreatingCollectionDependencies
import com.yandex.rhythm.collections.post.create.CreatingCollectionFragment
import app.di.RootScope

@RootScope(isRoot = false)
internal interface CreatingCollectionFragmentViewComponent {

    val dependencies: CreatingCollectionDependencies

    @RootScope.ScopeMarker
    interface Factory {

        fun create(
            fragment: CreatingCollectionFragment,
            view: View,
            modelComponent: CreatingCollectionModelComponent
        ): CreatingCollectionFragmentViewComponent
    }
}
