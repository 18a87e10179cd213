/*
 * A non-root-scope component created from a CreatingCollectionFragmentConfig. It acts as the
 * ModelSource for CreatingCollectionModel, keeps that config, and is passed as input to the view
 * component's factory.
 */
package com.yandex.rhythm.collections.post.create.di

import com.yandex.rhythm.collections.post.create.CreatingCollectionFragmentConfig
import com.yandex.rhythm.collections.post.create.CreatingCollectionModel
import app.di.RootScope
import app.model.ModelSource

@RootScope(isRoot = false)
internal interface CreatingCollectionModelComponent : ModelSource<CreatingCollectionModel> {

    val config: CreatingCollectionFragmentConfig

    override val model: CreatingCollectionModel

    @RootScope.ScopeMarker
    interface Factory {

        fun create(config: CreatingCollectionFragmentConfig): CreatingCollectionModelComponent
    }
}
