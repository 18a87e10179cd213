/*
 * Declares a non-root scoped component that its Factory builds from a
 * BusinessSearchFragmentConfig, exposing a BusinessSearchModel as its ModelSource model.
 */
package com.yandex.rhythm.search.business.di

import app.business.search.BusinessSearchModel
import app.di.RootScope
import app.model.ModelSource

import com.yandex.rhythm.search.business.BusinessSearchFragmentConfig

@RootScope(isRoot = false)
interface BusinessSearchModelComponent : ModelSource<BusinessSearchModel> {

    override val model: BusinessSearchModel

    @RootScope.ScopeMarker
    interface Factory {

        fun create(config: BusinessSearchFragmentConfig): BusinessSearchModelComponent
    }
}
