/*
 * Declares a non-root scoped component that exposes a PostProductsModule injector. Its factory
 * builds it from the fragment, a view and an existing PostProductsModelComponent.
 */
package com.yandex.rhythm.feed.impl.products.di

import android.view.View
import com.yandex.rhythm.feed.impl.products.PostProductsFragment
import app.di.RootScope
import post.products.PostProductsModule

@RootScope(isRoot = false)
interface PostProductsFragmentViewComponent {

    val injector: PostProductsModule

    @RootScope.ScopeMarker
    interface Factory {

        fun create(
            fragment: PostProductsFragment,
            view: View,
            modelComponent: PostProductsModelComponent
        ): PostProductsFragmentViewComponent
    }
}
