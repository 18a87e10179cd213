/*
 * Declares the view-level component for adding a product post: its factory takes the fragment,
 * that fragment's view and a model component, and the component hands back the presenter object.
 */
package com.yandex.rhythm.collections.post.product.add.di

import android.view.View
import app.collection.post.AddingProductPostDependencies
import app.di.RootScope
import com.yandex.rhythm.collections.post.product.add.AddingProductPostFragment

@RootScope(isRoot = false)
internal interface AddingProductPostFragmentViewComponent {

    val presenter: AddingProductPostDependencies

    @RootScope.ScopeMarker
    interface Factory {
        fun create(
            fragment: AddingProductPostFragment,
            fragmentView: View,
            modelComponent: AddingProductPostModelComponent
        ): AddingProductPostFragmentViewComponent
    }
}
