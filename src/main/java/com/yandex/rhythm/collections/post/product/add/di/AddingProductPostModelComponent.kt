/*
 * Declares the model-level component for adding a product post, built from the screen's config and
 * exposing the model through the ModelSource contract, so the view component factory can receive
 * it.
 */
package com.yandex.rhythm.collections.post.product.add.di

import app.collection.post.AddingProductPostModel
import app.di.RootScope
import app.model.ModelSource
import com.yandex.rhythm.collections.post.product.add.AddingProductPostFragmentConfig

@RootScope(isRoot = false)
internal interface AddingProductPostModelComponent : ModelSource<AddingProductPostModel> {
    override val model: AddingProductPostModel

    @RootScope.ScopeMarker
    interface Factory {
        fun create(config: AddingProductPostFragmentConfig): AddingProductPostModelComponent
    }
}
