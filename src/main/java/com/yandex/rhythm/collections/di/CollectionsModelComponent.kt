/*
 * Declares the component that builds the collections model from the fragment config without any
 * view; the fragment gets it through its view model.
 */
package com.yandex.rhythm.collections.di

import app.collections.CollectionsModel
import com.yandex.rhythm.collections.CollectionsFragmentConfig
import app.di.RootScope
import app.model.ModelSource

@RootScope(isRoot = false)
interface CollectionsModelComponent : ModelSource<CollectionsModel> {

    override val model: CollectionsModel

    @RootScope.ScopeMarker
    interface Factory {

        fun create(config: CollectionsFragmentConfig): CollectionsModelComponent
    }
}
