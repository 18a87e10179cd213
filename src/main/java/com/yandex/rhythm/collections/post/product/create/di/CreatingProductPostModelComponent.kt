/*
 * Declares the model-level component for creating a product post, built from the config that
 * carries the collection id and exposing the model through ModelSource for the view component to
 * use.
 */
package com.yandex.rhythm.collections.post.product.create.di

import com.yandex.rhythm.collections.post.product.create.CreatingProductPostModel
import app.di.RootScope
import app.model.ModelSource
import com.yandex.rhythm.collections.post.product.create.CreatingProductPostFragmentConfig

@RootScope(isRoot = false)
internal interface CreatingProductPostModelComponent : ModelSource<CreatingProductPostModel> {
    override val model: CreatingProductPostModel

    @RootScope.ScopeMarker
    interface Factory {
        fun create(config: CreatingProductPostFragmentConfig): CreatingProductPostModelComponent
    }
}
