/*
 * Declares a non-root scoped component that acts as the ModelSource for PostProductsViewModel and
 * exposes the config it was created from. Its factory needs only that config.
 */
package com.yandex.rhythm.feed.impl.products.di

import com.yandex.rhythm.feed.impl.products.PostProductsFragmentConfig
import app.di.RootScope
import app.model.ModelSource
import post.products.PostProductsViewModel

@RootScope(isRoot = false)
interface PostProductsModelComponent : ModelSource<PostProductsViewModel> {

    val config: PostProductsFragmentConfig
    override val model: PostProductsViewModel

    @RootScope.ScopeMarker
    interface Factory {

        fun create(config: PostProductsFragmentConfig): PostProductsModelComponent
    }
}
